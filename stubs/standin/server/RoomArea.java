// Part of the stand-in for the app's own server (see StandInServer): the live room (issue 7): watch, chat, gifts, red packets, user card, management, share.
package standin.server;

final class RoomArea {
    private RoomArea() {
    }

    static void install(StandInServer s) {
    }
}
