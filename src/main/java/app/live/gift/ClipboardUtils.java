/*
 * Copies, reads and clears plain text on the system clipboard, taking ClipboardManager from the
 * given Context on each call.
 */
package app.live.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String paste(Context context) {
      String finalText = "";

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each test guards the next, so an empty clipboard, a clip with no items or a first item
        // without text all yield ""; only the first item is ever read.
        if (null != clipboard.getPrimaryClip() 
        		&& clipboard.hasPrimaryClip()
        		&& clipboard.getPrimaryClip().getItemCount() > 0 
        		&& null != clipboard.getPrimaryClip().getItemAt(0)
        		&& null != clipboard.getPrimaryClip().getItemAt(0).getText()) {
        	finalText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        }

      return finalText;
    }

    public static void clear(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clearing sets an empty text clip instead of removing it, so paste then returns "".
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
    }
  }
