// Part of the stand-in for the app's own server (see StandInServer): prizes (issue 10): delivery address, redeem for gold or a card, give to a friend.
package standin.server;

final class PrizeArea {
    private PrizeArea() {
    }

    static void install(StandInServer s) {
    }
}
