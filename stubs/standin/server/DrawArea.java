// Part of the stand-in for the app's own server (see StandInServer): prize draws (issue 9): box office, winners, leaderboards, my draws.
package standin.server;

final class DrawArea {
    private DrawArea() {
    }

    static void install(StandInServer s) {
    }
}
