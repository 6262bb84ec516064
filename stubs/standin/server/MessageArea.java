// Part of the stand-in for the app's own server (see StandInServer): messages, notices and private chat (issue 13).
package standin.server;

final class MessageArea {
    private MessageArea() {
    }

    static void install(StandInServer s) {
    }
}
