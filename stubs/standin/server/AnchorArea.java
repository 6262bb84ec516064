// Part of the stand-in for the app's own server (see StandInServer): going live and becoming an anchor (issue 8).
package standin.server;

final class AnchorArea {
    private AnchorArea() {
    }

    static void install(StandInServer s) {
    }
}
