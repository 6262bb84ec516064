// Part of the stand-in for the app's own server (see StandInServer): sign-in and account (issue 6): log in, bind, log out, splash ad.
package standin.server;

final class AccountArea {
    private AccountArea() {
    }

    static void install(StandInServer s) {
    }
}
