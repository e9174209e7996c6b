/* Stub server paths of the my screens (added with their issue). */
package stubserver;

final class MyApi {
    static void register(StubServer server) {
    }
}
