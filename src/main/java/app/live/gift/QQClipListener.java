/*
 * Clip callback for the user detail share window. It closes the clip dialog and copies share text,
 * built from the window's privacy word, to the clipboard. Only then does it launch the app package
 * named in the launchApp call, so the text is already on the clipboard when that app opens.
 */
package app.live.gift;

import com.torrizo.shop.live.view.dialog.ClipContentDialog;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class QQClipListener implements ClipContentDialog.ClipListener {

    final UserDetailShareWindow owner;

    public QQClipListener(UserDetailShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClip() {
        UserDetailShareWindow.getClipContentDialog(owner).dismiss();

        // Clip to copy text.
        ClipboardUtils.copy(UserDetailShareWindow.getContext(owner), UserDetailShareWindow.buildShareTextOf(owner, UserDetailShareWindow.getPrivacyWord(owner)));

        // Open QQ to share this text.
        IntentNavigator.launchApp(UserDetailShareWindow.getContext(owner), "com.tencent.mobileqq");
    }
}
