// Part of the stand-in for the app's own server (see StandInServer): the wallet (issue 11): recharge, diamonds, bill, red packets, invitations, withdrawal.
package standin.server;

final class WalletArea {
    private WalletArea() {
    }

    static void install(StandInServer s) {
    }
}
