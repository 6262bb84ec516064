/*
 * Maps a numeric user grade to its badge drawable and label text. Grades up to 140 share one
 * drawable per ten levels and show the number beside it, while 141 to 150 each have their own
 * drawable and hide the number. setGradeIcon applies this to a view pair, getGradeIconRes returns
 * only the drawable id, and formatGradeText gives the matching label. setAuthenticationIcon
 * separately shows a verification badge for one status value.
 */
package app.live.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.shop.live.R;

public class GradeIconUtils {
    /**
     * Example: grade 35 fails the first three checks, sets grade31_40 and shows 35 in the text
     * view. Grades of 10 or below, including zero and negatives, all take grade1_10.
     */
    public static void setGradeIcon(ImageView imageView, TextView textView, int grade) {
        if (grade <= 140) {
            if (grade <= 10) {
                imageView.setBackgroundResource(R.drawable.grade1_10);
            } else if (10 < grade && grade <= 20) {

                // Each branch covers grades from one above the previous bound up to its own bound,
                // so 20 goes to grade11_20 and 21 to grade21_30.
                imageView.setBackgroundResource(R.drawable.grade11_20);

            } else if (20 < grade && grade <= 30) {
                imageView.setBackgroundResource(R.drawable.grade21_30);
            } else if (30 < grade && grade <= 40) {
                imageView.setBackgroundResource(R.drawable.grade31_40);
            } else if (40 < grade && grade <= 50) {
                imageView.setBackgroundResource(R.drawable.grade41_50);
            } else if (50 < grade && grade <= 60) {
                imageView.setBackgroundResource(R.drawable.grade51_60);
            } else if (60 < grade && grade <= 70) {
                imageView.setBackgroundResource(R.drawable.grade61_70);
            } else if (70 < grade && grade <= 80) {
                imageView.setBackgroundResource(R.drawable.grade71_80);
            } else if (80 < grade && grade <= 90) {
                imageView.setBackgroundResource(R.drawable.grade81_90);
            } else if (90 < grade && grade <= 100) {
                imageView.setBackgroundResource(R.drawable.grade91_100);
            } else if (100 < grade && grade <= 110) {
                imageView.setBackgroundResource(R.drawable.grade101_110);
            } else if (110 < grade && grade <= 120) {
                imageView.setBackgroundResource(R.drawable.grade111_120);
            } else if (120 < grade && grade <= 130) {
                imageView.setBackgroundResource(R.drawable.grade121_130);
            } else if (130 < grade && grade <= 140) {
                imageView.setBackgroundResource(R.drawable.grade131_140);
            }
            // Visibility is set explicitly, so a view that an earlier call hid for a higher grade
            // shows its number again.
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + grade);

        } else {
            // Each grade from 141 to 150 has its own drawable; a grade above 150 matches none and
            // keeps whatever background the view already had.
            if (grade == 141) {
                imageView.setBackgroundResource(R.drawable.grade141);
            } else if (grade == 142) {
                imageView.setBackgroundResource(R.drawable.grade142);

            } else if (grade == 143) {
                imageView.setBackgroundResource(R.drawable.grade143);

            } else if (grade == 144) {

                imageView.setBackgroundResource(R.drawable.grade144);

            } else if (grade == 145) {
                imageView.setBackgroundResource(R.drawable.grade145);

            } else if (grade == 146) {
                imageView.setBackgroundResource(R.drawable.grade146);

            } else if (grade == 147) {
                imageView.setBackgroundResource(R.drawable.grade147);
            } else if (grade == 148) {
                imageView.setBackgroundResource(R.drawable.grade148);

            } else if (grade == 149) {
                imageView.setBackgroundResource(R.drawable.grade149);

            } else if (grade == 150) {
                imageView.setBackgroundResource(R.drawable.grade150);
            }
            // Above 140 only the badge is shown, and GONE also removes the text view's layout
            // space.
            textView.setVisibility(View.GONE);

        }

    }
    /**
     * Below 10 the number gets two leading spaces, so 7 becomes two spaces then 7. From 10 to 140
     * it is plain, and above 140 the label is a single space.
     */
    public static String formatGradeText(int grade){
        return grade < 10 ? "  " + grade : grade <= 140 ? String.valueOf(grade) : " ";
    }

    /**
     * Uses the same buckets as setGradeIcon, except that any grade above 150 also returns grade150
     * instead of leaving the icon unchanged.
     */
    public static int getGradeIconRes(int grade) {
        return grade <= 10 ? R.drawable.grade1_10 :
                10 < grade && grade <= 20 ? R.drawable.grade11_20 :
                        20 < grade && grade <= 30 ? R.drawable.grade21_30 :
                                30 < grade && grade <= 40 ? R.drawable.grade31_40 :
                                    40 < grade && grade <= 50 ? R.drawable.grade41_50 :
                                            50 < grade && grade <= 60 ? R.drawable.grade51_60 :
                                                60 < grade && grade <= 70 ? R.drawable.grade61_70 :
                                                        70 < grade && grade <= 80 ? R.drawable.grade71_80 :
                                                                80 < grade && grade <= 90 ? R.drawable.grade81_90 :
                                                                        90 < grade && grade <= 100 ? R.drawable.grade91_100 :
                                                                                100 < grade && grade <= 110 ? R.drawable.grade101_110 :
                                                                                        110 < grade && grade <= 120 ? R.drawable.grade111_120 :
                                                                                                120 < grade && grade <= 130 ? R.drawable.grade121_130 :
                                                                                                        130 < grade && grade <= 140 ? R.drawable.grade131_140 :
                                                                                                                grade == 141 ? R.drawable.grade141 :
                                                                                                                        grade == 142 ? R.drawable.grade142 :
                                                                                                                                grade == 143 ? R.drawable.grade143 :
                                                                                                                                        grade == 144 ? R.drawable.grade144 :
                                                                                                                                                grade == 145 ? R.drawable.grade145 :
                                                                                                                                                        grade == 146 ? R.drawable.grade146 :
                                                                                                                                                                grade == 147 ? R.drawable.grade147 :
                                                                                                                                                                        grade == 148 ? R.drawable.grade148 :
                                                                                                                                                                                grade == 149 ? R.drawable.grade149 :
                                                                                                                                                                                        grade == 150 ? R.drawable.grade150 : R.drawable.grade150;
    }

    //认证图标相关
    public static void setAuthenticationIcon(ImageView authenticationImageView, int anchor_authentication) {
        // A null view is ignored. Only status 4 shows the badge; any other value uses INVISIBLE,
        // which hides it but keeps its space in the layout.
        if (authenticationImageView != null) {
            if (anchor_authentication == 4) {
                authenticationImageView.setVisibility(View.VISIBLE);
                authenticationImageView.setImageResource(R.drawable.authentication);
            } else {
                authenticationImageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
