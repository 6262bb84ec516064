/*
 * Clip callback for the user detail share window. It closes the clip dialog and copies share text,
 * built from the window's privacy word, to the clipboard. Only afterwards does it launch the app
 * package named in the launchApp call, so the copied text is ready to paste there.
 */
package app.live.gift;

import com.torrizo.shop.live.view.dialog.ClipContentDialog;
import com.torrizo.shop.live.view.window.UserDetailShareWindow;

public class WeChatClipListener implements ClipContentDialog.ClipListener {

    final UserDetailShareWindow owner;

    public WeChatClipListener(UserDetailShareWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClip() {
        UserDetailShareWindow.getClipContentDialog(owner).dismiss();

        // Clip to copy text.
        ClipboardUtils.copy(UserDetailShareWindow.getContext(owner), UserDetailShareWindow.buildShareTextOf(owner, UserDetailShareWindow.getPrivacyWord(owner)));

        // Open WeChat to share this text.
        IntentNavigator.launchApp(UserDetailShareWindow.getContext(owner), "com.tencent.mm");
    }
}
