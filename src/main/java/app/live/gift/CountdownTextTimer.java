/*
 * Counts down on an Android timer that ticks every 100 ms, showing the remaining time in tenths of
 * a second while the counting view is visible. When it ends, it hides the counting view, shows the
 * done view and notifies an optional listener.
 */
package app.live.gift;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

 public class CountdownTextTimer  extends CountDownTimer{

 private View countView;
 private TextView countText;
 private TextView doneView;
 private OnFinishedListener finishListener;
 /**
  * This field is static, so each constructor call overwrites it for every instance and reader. It
  * holds 3000 until the first timer is built.
  */
 public static int duration=(3*1000);



 public CountdownTextTimer(int millisInFuture, View countView,
   TextView countText, final TextView doneView) {
  // The second argument is the tick interval in milliseconds; onTick divides by the same 100 to
  // show tenths.
  super(millisInFuture, 100);
  this.duration =millisInFuture;
  this.countView = countView;
  this.countText = countText;
  this.doneView = doneView;
 }



 public void setOnFinishedListener(OnFinishedListener listener) {
  this.finishListener = listener;
 }



 @Override
 public void onFinish() {
  countView.setVisibility(View.GONE);
  doneView.setVisibility(View.VISIBLE);
  if (finishListener != null) {
   finishListener.onFinished();
  }
 }



 @Override
 public void onTick(long millisUntilFinished) {
  doneView.setVisibility(View.GONE);
  countView.setVisibility(View.VISIBLE);
  // Integer division truncates, so 2350 ms left shows 23.
  countText.setText(String.valueOf(millisUntilFinished /100 ));
 }



 public interface OnFinishedListener {
  void onFinished();
 }
}
