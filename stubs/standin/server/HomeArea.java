// Part of the stand-in for the app's own server (see StandInServer): the home and discovery jobs (issue 5): rooms, banners, product detail, search, info pages, update.
package standin.server;

final class HomeArea {
    private HomeArea() {
    }

    static void install(StandInServer s) {
    }
}
