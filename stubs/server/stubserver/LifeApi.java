/* Stub server paths of the life screens (added with their issue). */
package stubserver;

final class LifeApi {
    static void register(StubServer server) {
    }
}
