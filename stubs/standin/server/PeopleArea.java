// Part of the stand-in for the app's own server (see StandInServer): me, profile and people (issue 12): profile, photos, fans and follows, other users, settings.
package standin.server;

final class PeopleArea {
    private PeopleArea() {
    }

    static void install(StandInServer s) {
    }
}
