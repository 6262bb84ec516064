/*
 * Formats and slices dates for display: fixed patterns turn epoch seconds or milliseconds into
 * strings, substring helpers cut fields out of already formatted date text, and the relative
 * formatters split the gap to now into days, hours, minutes and seconds to pick a localized phrase
 * from string resources. The relative formatters also test whether a time falls in today,
 * yesterday or the day before. Those bounds are rebuilt from the device clock in the default time
 * zone on each call and held in TimeRange. Loading the class reads BaseApp.gContext for
 * localizedDateFormat, so that context must be set before any method here is used.
 */
package app.live.gift;

import android.annotation.SuppressLint;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    /**
     * Pads an integer to at least two digits, so 5 formats as 05.
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00");
    public static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Used by formatMonthDayTime and formatTimeOfDay, whose substring offsets depend on this exact
     * yyyy-MM-dd HH:mm:ss layout.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat monthDayTimeMsFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat slashMonthDayFormat = new SimpleDateFormat("MM/dd");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat slashMonthDayTimeFormat = new SimpleDateFormat("MM/dd HH:mm");

    /**
     * The pattern comes from a string resource, so it is read from BaseApp.gContext during class
     * initialization; if that field is still null then, the class fails to initialize.
     */
    public static SimpleDateFormat localizedDateFormat = new SimpleDateFormat(BaseApp.gContext.getString(R.string.year_date_format_tips));
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");



    /**
     * Unit sizes in milliseconds, used to split a time difference into day, hour, minute and
     * second parts.
     */
    static long oneDayMillis = 24L * 60 * 60 * 1000;
    static long oneHourMillis = 60L * 60 * 1000;
    static long oneMinuteMillis = 60 * 1000L;
    static long oneSecondMillis = 1000;
    static SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");


    /**
     * Expects text laid out as yyyy-MM-dd, where the year is the first four characters; blank
     * input gives an empty string, and non-blank text shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String extractYear(String time) {
        if (!ValidateUtils.isAnyBlank(time)) {
            return time.substring(0, 4);
        }
        return "";
    }

    /**
     * The month sits at positions 5 and 6 of yyyy-MM-dd, after the first dash.
     */
    public static String extractMonth(String time) {
        if (!ValidateUtils.isAnyBlank(time)) {
            return time.substring(5, 7);
        }
        return "";
    }

    /**
     * Returns everything from position 8, so for yyyy-MM-dd it is the two day digits, and any time
     * part that follows is kept as well.
     */
    public static String extractDay(String time) {
        if (!ValidateUtils.isAnyBlank(time)) {
            return time.substring(8);
        }
        return "";
    }

    /**
     * For compact yyyyMMdd text, as produced by compactDateFormat, the month is characters 4 and
     * 5.
     */
    public static String extractCompactMonth(String time) {
        if (!ValidateUtils.isAnyBlank(time)) {
            return time.substring(4, 6);
        }
        return "";
    }

    /**
     * The day is characters 6 and 7 of yyyyMMdd; text shorter than eight characters throws.
     */
    public static String extractCompactDay(String time) {
        if (!ValidateUtils.isAnyBlank(time)) {
            return time.substring(6, 8);
        }
        return "";
    }

    /**
     * Takes the start in epoch milliseconds and reports only the largest nonzero unit of the gap
     * to moment. Example: a gap of 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second,
     * and only the day phrase is returned. A gap under one second, or a null moment whose
     * exception is caught, falls through to the just-now phrase.
     */
    public static String formatElapsedSince(long toiletTime, Date moment) {
        try {

            long diffMillis = moment.getTime() - toiletTime;
            long day = diffMillis / oneDayMillis;
            // Each smaller unit is taken from the remainder left after the larger ones, so the
            // four parts add back up to the whole gap.
            long hour = (diffMillis % oneDayMillis) / oneHourMillis;
            long minute = ((diffMillis % oneDayMillis) % oneHourMillis) / oneMinuteMillis;
            long second = (((diffMillis % oneDayMillis) % oneHourMillis) % oneMinuteMillis) / oneSecondMillis;

            if (day != 0) {
                return String.format(BaseApp.gContext.getString(R.string.day_format_tips), String.valueOf(day));
            } else if (hour != 0) {
                return String.format(BaseApp.gContext.getString(R.string.hour_format_tips), String.valueOf(hour));
            } else if (minute != 0) {
                return String.format(BaseApp.gContext.getString(R.string.minute_format_tips), String.valueOf(minute));
            } else if (second > 0) {
                return BaseApp.gContext.getString(R.string.just_tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseApp.gContext.getString(R.string.just_tips);
    }

    /**
     * Ranks how far apart two epoch-second times are: 1 for a whole day or more, 2 for at least an
     * hour or more than ten minutes, otherwise 3. The difference is time1 minus time2; a negative
     * minute count never exceeds ten and stays at level 3, while a negative day or hour still
     * counts as nonzero. Example: 25 minutes apart gives day 0, hour 0, minute 25, so level 2; 5
     * minutes apart gives 3.
     */
    public static int getTimeGapLevel(long time1, long time2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  //将字符串转换成timestamp的格式、然后通过getTime 转为为Long型
        int minuteLevel = 3;
        // An input of 0 formats as an empty string, whose parse throws, so the catch returns level
        // 3.
        String startDateTime = formatTimestamp(time1, "yyyy-MM-dd HH:mm:ss");
        String endDateTime = formatTimestamp(time2, "yyyy-MM-dd HH:mm:ss");

        try {

            long startTime = simpleDateFormat.parse(startDateTime).getTime();
            long startSeconds = startTime;
            long endTime = simpleDateFormat.parse(endDateTime).getTime();
            long endSeconds = endTime;

            // Both parsed values are milliseconds, so the difference is split with the millisecond
            // unit sizes.
            long millisDiff = startSeconds - endSeconds;

            long day = millisDiff / oneDayMillis;
            long hour = (millisDiff % oneDayMillis) / oneHourMillis;
            long minute = ((millisDiff % oneDayMillis) % oneHourMillis) / oneMinuteMillis;

            if (day != 0) {
                minuteLevel = 1;
            } else if (hour != 0) {
                minuteLevel = 2;
            } else if (minute != 0) {
                // Within the same hour, only gaps over ten minutes move to level 2; ten minutes or
                // less stay at 3, as does any gap under one minute.
                if (minute > 10) {
                    minuteLevel = 2;
                } else {
                    minuteLevel = 3;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            minuteLevel = 3;
        }
        return minuteLevel;
    }

    /**
     * Takes epoch seconds and keeps characters 5 to 15 of yyyy-MM-dd HH:mm:ss, which is the MM-dd
     * HH:mm part; zero or negative input gives an empty string.
     */
    public static String formatMonthDayTime(long seconds) {
        if (seconds > 0) {
            String fullText = dateTimeFormat.format(new Date(1000 * seconds));
            return fullText.substring(5, 16);
        }
        return "";
    }

    /**
     * Keeps everything from position 11, the HH:mm:ss time of day.
     */
    public static String formatTimeOfDay(long seconds) {
        if (seconds > 0) {
            String fullText = dateTimeFormat.format(new Date(1000 * seconds));
            return fullText.substring(11);
        }
        return "";
    }

    public static String formatDateTime(long seconds) {
        return formatTimestamp(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Builds a new formatter per call from the given pattern and converts epoch seconds to
     * milliseconds; only exactly 0 means no time, so negative seconds still format as a time
     * before the epoch.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long seconds, String format) {
        if (seconds == 0) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(1000 * seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatHourMinute(long seconds) {
        if (seconds == 0) {
            return "";
        }

        return hourMinuteFormat.format(new Date(seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDayTimeMs(long seconds) {
        if (seconds == 0) {
            return "";
        }

        return monthDayTimeMsFormat.format(new Date(seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatWith(long seconds, SimpleDateFormat dateFormat) {
        if (seconds == 0) {
            return "";
        }

        return dateFormat.format(new Date(1000 * seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatYear(long seconds) {
        if (seconds == 0) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(new Date(1000 * seconds));
    }


    @SuppressLint("SimpleDateFormat")
    public static String formatMonth(long seconds) {
        if (seconds == 0) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return dateFormat.format(new Date(1000 * seconds));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDayOfMonth(long seconds) {
        if (seconds == 0) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(new Date(1000 * seconds));
    }

    /**
     * Computes the weekday with a Zeller-style congruence that yields 0 for Sunday through 6 for
     * Saturday, then returns the matching localized name. Month is 1-based and day is the day of
     * the month. January and February are counted as months 13 and 14 of the previous year, so a
     * leap day falls at the end of the counted year.
     */
    public static String getWeekdayName(int theyear, int themonth, int theday) {
        String Week = null;
        int m = themonth < 3 ? themonth + 12 : themonth;
        int y = themonth < 3 ? theyear - 1 : theyear;
        // The y/4 - y/100 + y/400 terms add the Gregorian leap days; a result outside 0..6,
        // possible only when the sum is negative, leaves Week null.
        int w = (y + y / 4 - y / 100 + y / 400 + m * 2 + (3 * (m + 1) / 5) + theday + 1) % 7;
        switch (w) {
            case 0:
                Week = BaseApp.gContext.getString(R.string.sunday_tips);
                break;
            case 1:
                Week = BaseApp.gContext.getString(R.string.monday_tips);
                break;
            case 2:
                Week = BaseApp.gContext.getString(R.string.tuesday_tips);
                break;
            case 3:
                Week = BaseApp.gContext.getString(R.string.wednesday_tips);
                break;
            case 4:
                Week = BaseApp.gContext.getString(R.string.thursday_tips);
                break;
            case 5:
                Week = BaseApp.gContext.getString(R.string.friday_tips);
                break;
            case 6:
                Week = BaseApp.gContext.getString(R.string.saturday_tips);
                break;
        }
        return Week;
    }

    /**
     * 格式化时间
     */
    public static String formatSmartDate(long time) {
        // Takes epoch milliseconds. Other years use a fixed yyyy MM dd pattern. Within the current
        // year, today, yesterday and the day before each use their own resource pattern, and older
        // days fall back to the month-day pattern, all formatted with Locale.CHINA.
        String dateFormat = null;
        Date date = new Date(time);
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        if (!isCurrentYear(year)) {
            dateFormat = new SimpleDateFormat("yyyy MM dd", Locale.CHINA).format(date);
        } else {
            if (isToday(time)) {
                dateFormat = new SimpleDateFormat(BaseApp.gContext.getString(R.string.today_time_format), Locale.CHINA).format(date);
            } else if (isYesterday(time)) {
                dateFormat = new SimpleDateFormat(BaseApp.gContext.getString(R.string.yesterday_time_format), Locale.CHINA).format(date);
            } else if (isDayBeforeYesterday(time)) {
                dateFormat = new SimpleDateFormat(BaseApp.gContext.getString(R.string.before_yesterday_time_format), Locale.CHINA).format(date);
            } else {
                dateFormat = new SimpleDateFormat(BaseApp.gContext.getString(R.string.mouth_day_format), Locale.CHINA).format(date);
            }
        }
        return dateFormat;
    }

    /**
     * 格式化成相对时间
     */
    public static String formatRelativeTime(long timestamp) {
        // Measures now minus timestamp in milliseconds and picks a phrase by the largest unit; a
        // future timestamp makes every part negative, fails each > 0 test and falls through to the
        // just-now phrase.
        try {
            long now = new Date().getTime();

            long diffMillis = now - timestamp;
            long day = diffMillis / oneDayMillis;
            long hour = (diffMillis % oneDayMillis) / oneHourMillis;
            long minute = ((diffMillis % oneDayMillis) % oneHourMillis) / oneMinuteMillis;
            long second = (((diffMillis % oneDayMillis) % oneHourMillis) % oneMinuteMillis) / oneSecondMillis;

            if (day > 0) {
                // Exactly one whole day back shows yesterday with HH:mm when the timestamp lands
                // in yesterday's calendar range. Otherwise it shows the two-days-ago phrase, as
                // when 30 hours back from 01:00 reaches 19:00 two calendar days earlier.
                if (day == 1) {

                    if (isYesterday(timestamp)) {
                        return String.format(BaseApp.gContext.getString(R.string.yesterday_format_tips), formatHourMinute(timestamp));
                    } else {
                        return BaseApp.gContext.getString(R.string.two_days_ago);
                    }
                } else if (day >= 2) {
                    return String.format(BaseApp.gContext.getString(R.string.day_format_tips), String.valueOf(day));
                }
            } else if (hour > 0) {
                // Up to twelve hours back shows an hour count; 13 to 23 hours back shows a clock
                // time labelled today or yesterday, depending on which calendar day it falls in.
                if (hour <= 12) {
                    return String.format(BaseApp.gContext.getString(R.string.hour_format_tips), String.valueOf(hour));
                } else if (isToday(timestamp)) {
                    return String.format(BaseApp.gContext.getString(R.string.today_format_tips), formatHourMinute(timestamp));
                } else {
                    return String.format(BaseApp.gContext.getString(R.string.yesterday_format_tips), formatHourMinute(timestamp));
                }
            } else if (minute > 0) {
                // Up to three minutes back still reads as just now.
                if (minute <= 3) {
                    return BaseApp.gContext.getString(R.string.just_tips);
                } else {
                    return String.format(BaseApp.gContext.getString(R.string.minute_format_tips), String.valueOf(minute));
                }

            } else if (second > 0) {
                return BaseApp.gContext.getString(R.string.just_tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseApp.gContext.getString(R.string.just_tips);
    }

    /**
     * Builds today's bounds from the device clock in the default zone, from midnight to
     * 23:59:59.999 local time.
     */
    private static TimeRange getTodayRange() {
        Calendar begin = Calendar.getInstance();
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Date beginTime = begin.getTime();

        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        Date endTime = end.getTime();
        TimeRange timeRange = new TimeRange();
        timeRange.setStart(beginTime.getTime());
        timeRange.setEnd(endTime.getTime());

        return timeRange;
    }

    private static TimeRange getYesterdayRange() {
        Calendar begin = Calendar.getInstance();
        // Stepping the date back before setting the time fields lets Calendar roll over month and
        // year boundaries.
        begin.add(Calendar.DATE, -1);
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Date beginTime = begin.getTime();

        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, -1);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        Date endTime = end.getTime();
        TimeRange timeRange = new TimeRange();
        timeRange.setStart(beginTime.getTime());
        timeRange.setEnd(endTime.getTime());

        return timeRange;
    }

    /**
     * Same as getYesterdayRange, but two days back.
     */
    private static TimeRange getDayBeforeYesterdayRange() {
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DATE, -2);
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Date beginTime = begin.getTime();

        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, -2);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        Date endTime = end.getTime();
        TimeRange timeRange = new TimeRange();
        timeRange.setStart(beginTime.getTime());
        timeRange.setEnd(endTime.getTime());

        return timeRange;
    }


    /**
     * 格式化成相对时间，较早的时间显示日期
     */
    public static String formatRelativeTimeWithDate(long timestamp) {
        // Same unit split as formatRelativeTime, but gaps of two or more days show a calendar date
        // instead of a day count. One-day gaps outside yesterday get the before-yesterday label,
        // and the just-now window is one minute instead of three.
        try {
            long now = new Date().getTime();

            long diffMillis = now - timestamp;
            long day = diffMillis / oneDayMillis;
            long hour = (diffMillis % oneDayMillis) / oneHourMillis;
            long minute = ((diffMillis % oneDayMillis) % oneHourMillis) / oneMinuteMillis;
            long second = (((diffMillis % oneDayMillis) % oneHourMillis) % oneMinuteMillis) / oneSecondMillis;

            if (day > 0) {
                if (day == 1) {
                    if (isYesterday(timestamp)) {
                        return String.format(BaseApp.gContext.getString(R.string.yesterday_format_tips), formatHourMinute(timestamp));
                    } else {
                        return String.format(BaseApp.gContext.getString(R.string.before_yesterday_format_tips), formatHourMinute(timestamp));
                    }
                } else if (day >= 2) {


                    // A two-day gap can still fall inside the day before yesterday, for example 50
                    // hours back from 23:00; only outside that range is the plain date used.
                    if (isDayBeforeYesterday(timestamp)) {

                        return String.format(BaseApp.gContext.getString(R.string.before_yesterday_format_tips), formatHourMinute(timestamp));

                    }
                    // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the raw
                    // long is formatted directly.
                    return new SimpleDateFormat(BaseApp.gContext.getString(R.string.date_format_tips)).format(timestamp);

                }
            } else if (hour > 0) {
                if (hour <= 12) {
                    return String.format(BaseApp.gContext.getString(R.string.hour_format_tips), String.valueOf(hour));
                } else if (isToday(timestamp)) {
                    return String.format(BaseApp.gContext.getString(R.string.today_format_tips), formatHourMinute(timestamp));
                } else {
                    return String.format(BaseApp.gContext.getString(R.string.yesterday_format_tips), formatHourMinute(timestamp));
                }
            } else if (minute > 0) {
                if (minute <= 1) {
                    return BaseApp.gContext.getString(R.string.just_tips);
                } else {
                    return String.format(BaseApp.gContext.getString(R.string.minute_format_tips), String.valueOf(minute));
                }

            } else if (second > 0) {
                return BaseApp.gContext.getString(R.string.just_tips);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BaseApp.gContext.getString(R.string.just_tips);
    }

    /**
     * Takes a year number, not a timestamp, and compares it with the current calendar year.
     */
    public static boolean isCurrentYear(int time) {
        Calendar cal = Calendar.getInstance();
        int curYear = cal.get(Calendar.YEAR);
        return curYear == time;
    }

    /**
     * The strict comparisons leave out the very first and very last millisecond of the range.
     */
    private static boolean isToday(long time) {
        TimeRange timeRange = getTodayRange();
        return time > timeRange.getStart() && time < timeRange.getEnd();
    }

    private static boolean isYesterday(long time) {
        TimeRange timeRange = getYesterdayRange();
        return time > timeRange.getStart() && time < timeRange.getEnd();
    }

    private static boolean isDayBeforeYesterday(long time) {
        TimeRange timeRange = getDayBeforeYesterdayRange();
        return time > timeRange.getStart() && time < timeRange.getEnd();
    }

    /**
     * Holds the start and end of one day as epoch milliseconds, filled in by the range helpers
     * above.
     */
    public static class TimeRange {
        private long start;
        private long end;

        public TimeRange() {
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }
    }
}
