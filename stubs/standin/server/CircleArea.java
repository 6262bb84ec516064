// Part of the stand-in for the app's own server (see StandInServer): the circle, feedback and video (issue 14).
package standin.server;

final class CircleArea {
    private CircleArea() {
    }

    static void install(StandInServer s) {
    }
}
