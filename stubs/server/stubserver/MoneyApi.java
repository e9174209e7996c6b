/* Stub server paths of the money screens (added with their issue). */
package stubserver;

final class MoneyApi {
    static void register(StubServer server) {
    }
}
