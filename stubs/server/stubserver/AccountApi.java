/* Stub server paths of the account screens (added with their issue). */
package stubserver;

final class AccountApi {
    static void register(StubServer server) {
    }
}
