/* Stub server paths of the merchant screens (added with their issue). */
package stubserver;

final class MerchantApi {
    static void register(StubServer server) {
    }
}
