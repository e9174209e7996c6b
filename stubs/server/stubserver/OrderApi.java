/* Stub server paths of the order screens (added with their issue). */
package stubserver;

final class OrderApi {
    static void register(StubServer server) {
    }
}
