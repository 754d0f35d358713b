// Stand-in back end (see BackendServer): routes added in a later step.
package stubs.server;

final class GarviroRoutes {
    GarviroRoutes(BackendServer server) {
    }

    BackendServer.Resp handle(BackendServer.Req r) {
        return null;
    }
}
