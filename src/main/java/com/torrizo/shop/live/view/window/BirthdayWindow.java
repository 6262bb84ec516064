/*
 * Shows a bottom popup with three linked wheels for picking a birth year, month and day, and keeps
 * a sign label and an age label in step with the picks. setTime seeds the date through setDate,
 * then builds each wheel's adapter from lists that initYears, initMonths and initDays fill from
 * the shared month and day counts. Each wheel listener rereads the wheels: a year change rebuilds
 * the month and day lists, a month change rebuilds the day list, and each then recomputes the
 * labels with getAstro and calculateDatePoor. Months and days after today are left out, because
 * the counts stop at the current month and day. getBirthDay returns the picked date as yyyyMMdd.
 */
package com.torrizo.shop.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.ark.base.BaseApp;
import com.torrizo.shop.live.R;
import com.torrizo.shop.live.view.dateView.OnWheelChangedListener;
import com.torrizo.shop.live.view.dateView.OnWheelScrollListener;
import com.torrizo.shop.live.view.dateView.WheelView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.live.gift.BaseWheelTextAdapter;
import app.live.gift.DateUtils;
import app.live.gift.ValidateUtils;

/**
 * 弹出框
 */
public class BirthdayWindow extends PopupWindow {
	/**
	 * Listeners read these wheels' current indexes, where index 0 is the newest year, the first
	 * month and day 1.
	 */
	private WheelView wvYear, wvMonth, wvDay;
	/**
	 * Year labels run from the current year down to 1951, newest first, so a year's index is how
	 * many years it lies before this year.
	 */
	private ArrayList<String> arry_years = new ArrayList<String>();
	/**
	 * The month and day lists are cleared and refilled in place whenever the year or month
	 * changes, and the adapters hold these same list objects.
	 */
	private ArrayList<String> arry_months = new ArrayList<String>();
	private ArrayList<String> arry_days = new ArrayList<String>();

	/**
	 * Whenever a list is refilled, its adapter is replaced rather than updated.
	 */
	private StringWheelAdapter mYearAdapter, mMonthAdapter, mDaydapter;

	/**
	 * The picked parts are kept as unpadded numbers such as "7". Listeners get them by cutting the
	 * last character, the unit suffix added by the format string, off a label.
	 */
	private String selectYear;
	private String selectMonth;
	private String selectDay;

	/**
	 * 当前的年、月、日
	 */
	private int currentYear = getYear();
	/**
	 * These start at day 1 of month 1 until setDate replaces them.
	 */
	private int currentMonth = 1;
	private int currentDay = 1;
	/**
	 * 每月有多少天
	 */
	private int day = 0;
	/**
	 * This is the number of selectable months: 12, or the current month when the chosen year is
	 * this year. The field above holds the matching number of selectable days, set by calDays.
	 */
	private int month = 0;

	/**
	 * The centred item is drawn at the larger size and the others at the smaller. Every adapter
	 * and setTextviewSize use these two sizes.
	 */
	private int maxTextSize = 24;
	private int minTextSize = 14;

	private TextView btnSure;
	private TextView btnCancel;
	// biaoqian
	private TextView age, xingzuo;
	private Context context;

	/**
	 * 生日弹窗
	 * 
	 * @param context
	 * @param itemClick
	 *            确定或取消点击事件
	 * @param bg
	 *            背景窗口（设置背景窗口为显示有模糊效果）
	 */
	@SuppressWarnings("deprecation")
	public BirthdayWindow(Context context, View.OnClickListener itemClick, View bg) {
		this.context = context;
		// df pads month and day to two digits in getBirthDay.
		df = new DecimalFormat("00");
		// The caller's backdrop is shown as soon as the window is built, and the dismiss listener
		// hides it again.
		bg.setVisibility(View.VISIBLE);// 显示背景的
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.win_tanchu_birthday, null);
		wvYear = (WheelView) view.findViewById(R.id.birth_year);
		wvMonth = (WheelView) view.findViewById(R.id.birth_month);
		wvDay = (WheelView) view.findViewById(R.id.birth_day);
		btnSure = (TextView) view.findViewById(R.id.birth_sure);
		btnCancel = (TextView) view.findViewById(R.id.birth_cannel);
		age = (TextView) view.findViewById(R.id.birth_age);
		xingzuo = (TextView) view.findViewById(R.id.birth_xingzuo);
		btnSure.setOnClickListener(itemClick);
		btnCancel.setOnClickListener(itemClick);
		// This runs while the year wheel moves. setYear resets the month count for the new year,
		// and then the month list is refilled. The month index is clamped to the new list, so if
		// today is in month 3, moving to this year from index 10 lands on index 2.
		wvYear.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String yearText = mYearAdapter.getItemText(newValue).toString();
				selectYear = yearText.substring(0, yearText.length() - 1);
				currentYear = Integer.parseInt(selectYear);
				// 根据年份重新计算可选月份数
				setYear(currentYear);
				initMonths(month);
				int monthIndex = Math.min(wvMonth.getCurrentItem(), arry_months.size() - 1);
				mMonthAdapter = new StringWheelAdapter(context, arry_months,
						monthIndex, maxTextSize, minTextSize);
				wvMonth.setViewAdapter(mMonthAdapter);
				wvMonth.setCurrentItem(monthIndex);
				// The month wheel wraps round for past years only, so for this year it stops at
				// the current month.
				if (Integer.parseInt(selectYear) < getYear()) {
					wvMonth.setCyclic(true);
				} else {
					wvMonth.setCyclic(false);
				}
				// 根据年月重新计算当月天数
				resetDays();
				// Month and day are read back as wheel index plus one and zero-padded into
				// yyyyMMdd. dateChange turns this into dashed form for calculateDatePoor.
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		wvYear.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String yearText = mYearAdapter.getItemText(wheel.getCurrentItem()).toString();
				selectYear = yearText.substring(0, yearText.length() - 1);
				currentYear = Integer.parseInt(selectYear);
				// 根据年份重新计算可选月份数
				setYear(currentYear);
				initMonths(month);
				int monthIndex = Math.min(wvMonth.getCurrentItem(), arry_months.size() - 1);
				mMonthAdapter = new StringWheelAdapter(context, arry_months,
						monthIndex, maxTextSize, minTextSize);
				wvMonth.setViewAdapter(mMonthAdapter);
				wvMonth.setCurrentItem(monthIndex);
				if (Integer.parseInt(selectYear) < getYear()) {
					wvMonth.setCyclic(true);
				} else {
					wvMonth.setCyclic(false);
				}
				// 根据年月重新计算当月天数
				resetDays();
				setTextviewSize(selectYear, mYearAdapter);
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		// A month change only affects the day list. calDays gives the day count for selectYear and
		// the new month, and the day index is clamped, so index 30 moving to a 30-day month lands
		// on index 29.
		wvMonth.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String monthValue = arry_months.get(newValue).substring(0,
						arry_months.get(newValue).length() - 1);
				selectMonth = monthValue;
				// 根据年月重新计算当月天数
				calDays(Integer.parseInt(selectYear), Integer.parseInt(monthValue));
				initDays(day);
				int dayIndex = Math.min(wvDay.getCurrentItem(), arry_days.size() - 1);
				mDaydapter = new StringWheelAdapter(context, arry_days,
						dayIndex, maxTextSize, minTextSize);
				wvDay.setViewAdapter(mDaydapter);
				wvDay.setCurrentItem(dayIndex);
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		wvMonth.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String monthValue = arry_months.get(wheel.getCurrentItem())
						.substring(
								0,
								arry_months.get(wheel.getCurrentItem())
										.length() - 1);
				selectMonth = monthValue;
				// 根据年月重新计算当月天数
				calDays(Integer.parseInt(selectYear), Integer.parseInt(monthValue));
				initDays(day);
				int dayIndex = Math.min(wvDay.getCurrentItem(), arry_days.size() - 1);
				mDaydapter = new StringWheelAdapter(context, arry_days,
						dayIndex, maxTextSize, minTextSize);
				wvDay.setViewAdapter(mDaydapter);
				setTextviewSize(monthValue, mMonthAdapter);
				wvDay.setCurrentItem(dayIndex);
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		// A day change needs no list rebuild: it records the day and refreshes the sign and age
		// labels.
		wvDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectDay = arry_days.get(newValue).substring(0,
						arry_days.get(newValue).length() - 1);
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		wvDay.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String dayValue = arry_days.get(wheel.getCurrentItem()).substring(0,
						arry_days.get(wheel.getCurrentItem()).length() - 1);
				selectDay = dayValue;
				setTextviewSize(dayValue, mDaydapter);
				xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1,
						wvDay.getCurrentItem() + 1));
				age.setText(String.format(
						BaseApp.gContext.getString(R.string.sui),
						calculateDatePoor(dateChange(selectYear
								+ (wvMonth.getCurrentItem() + 1 < 10 ? "0"
										+ (wvMonth.getCurrentItem() + 1)
										: wvMonth.getCurrentItem() + 1)
								+ (wvDay.getCurrentItem() + 1 < 10 ? "0"
										+ (wvDay.getCurrentItem() + 1)
										: wvDay.getCurrentItem() + 1)))));
			}
		});
		view.findViewById(R.id.birth_cannel).setOnClickListener(itemClick);
		view.findViewById(R.id.birth_sure).setOnClickListener(itemClick);

		// 设置子View
		setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体外部不可点击
		this.setOutsideTouchable(false);
		// The window is not focusable and ignores outside touches, so tapping the backdrop through
		// the listener below is what closes it from outside.
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The backdrop is hidden on every dismiss, whether it comes from the backdrop tap or from
		// the caller.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				bg.setVisibility(View.GONE);
			}
		});
		bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 显示选中的弹出框,并显示默认时间(是否显示当前时间)
	 * 
	 * @param isCurrentTime
	 *            显示当前时间
	 * @param reg
	 *            生日
	 */
	public void setTime(boolean isCurrentTime, String reg) {
		// If isCurrentTime is true, today's date is used. Otherwise a reg containing a dash is
		// split with extractMonth and extractDay, and one without a dash with the compact
		// extractors. A blank reg skips setDate and leaves the start values in place.
		if (isCurrentTime) {
			setDate(getYear(), getMonth(), getDay());
		} else {
			if (!ValidateUtils.isAnyBlank(reg)) {
				if (reg.contains("-")) {
					setDate(Integer.valueOf(DateUtils.extractYear(reg)),
							Integer.valueOf(DateUtils.extractMonth(reg)),
							Integer.valueOf(DateUtils.extractDay(reg)));
				} else {
					setDate(Integer.valueOf(DateUtils.extractYear(reg)),
							Integer.valueOf(DateUtils.extractCompactMonth(reg)),
							Integer.valueOf(DateUtils.extractCompactDay(reg)));
				}
			}
		}
		initYears();

		// The order matters here. setYear sets the month count that initMonths reads, and setMonth
		// calls calDays, which sets the day count that initDays reads.
		mYearAdapter = new StringWheelAdapter(context, arry_years, setYear(currentYear), maxTextSize,
				minTextSize);
		wvYear.setVisibleItems(5);
		wvYear.setViewAdapter(mYearAdapter);
		wvYear.setCurrentItem(setYear(currentYear));
		wvYear.setCyclic(true);

		initMonths(month);
		mMonthAdapter = new StringWheelAdapter(context, arry_months, setMonth(currentMonth),
				maxTextSize, minTextSize);
		wvMonth.setVisibleItems(5);
		wvMonth.setViewAdapter(mMonthAdapter);
		wvMonth.setCurrentItem(setMonth(currentMonth));
		wvMonth.setCyclic(true);

		initDays(day);

		// Day d sits at index d - 1.
		mDaydapter = new StringWheelAdapter(context, arry_days, currentDay - 1, maxTextSize,
				minTextSize);
		wvDay.setVisibleItems(5);
		wvDay.setViewAdapter(mDaydapter);
		wvDay.setCurrentItem(currentDay - 1);
		wvDay.setCyclic(true);

		xingzuo.setText(getAstro(wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1));
		// Here the date is built directly in year-MM-dd form, without going through dateChange.
		age.setText(String.format(BaseApp.gContext.getString(R.string.sui), calculateDatePoor(
				selectYear + "-" + (wvMonth.getCurrentItem() + 1 < 10 ? "0" + (wvMonth.getCurrentItem() + 1)
						: wvMonth.getCurrentItem() + 1) + "-"
						+ (wvDay.getCurrentItem() + 1 < 10 ? "0" + (wvDay.getCurrentItem() + 1)
								: wvDay.getCurrentItem() + 1))));
	}

	/**
	 * 
	 * 年
	 * 
	 */
	public void initYears() {
		// The loop counts down from the current year and stops before 1950, so the last label is
		// 1951.
		for (int i = getYear(); i > 1950; i--) {
			arry_years.add(String.format(BaseApp.gContext.getString(R.string.brithday_year), i));
		}
	}

	/**
	 * 
	 * 月
	 * 
	 * @param month
	 */
	public void initMonths(int month) {
		// Clearing first lets the same list object be refilled. A count of 0 leaves the list
		// empty.
		arry_months.clear();
		for (int i = 1; i <= month; i++) {
			arry_months.add(String.format(BaseApp.gContext.getString(R.string.brithday_mouth), i));
		}
	}

	/**
	 * 
	 * 日
	 * 
	 * @param day
	 */
	public void initDays(int day) {
		arry_days.clear();
		for (int i = 1; i <= day; i++) {
			arry_days.add(String.format(BaseApp.gContext.getString(R.string.brithday_day), i));
		}
	}

	/**
	 * 
	 * 设置字体大小
	 * 
	 * @param curriteItemText
	 * @param adapter
	 */
	public void setTextviewSize(String curriteItemText, StringWheelAdapter adapter) {
		// Each cached item view's text, minus its last character, is compared with the picked
		// value. The match gets maxTextSize and the rest get minTextSize. Only views returned by
		// getItemViews are touched.
		ArrayList<View> arrayList = adapter.getItemViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			String s = currentText.substring(0, currentText.length() - 1);
			if (curriteItemText.equals(s)) {
				textvew.setTextSize(maxTextSize);
			} else {
				textvew.setTextSize(minTextSize);
			}
		}
	}

	/**
	 * These read the device's default calendar. getMonth adds one because Calendar months start at
	 * 0.
	 */
	public int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	/**
	 * 
	 * 初始化
	 * 
	 */
	public void initData() {
		// This seeds today's date without touching the wheels.
		setDate(getYear(), getMonth(), getDay());
	}

	/**
	 * 
	 * 设置日期
	 * 
	 * @param year
	 * @param month
	 * @param day
	 */
	public void setDate(int year, int month, int day) {

		// Strings and ints are kept side by side. The strings feed getBirthDay and the age text,
		// and the ints feed setYear, setMonth and resetDays.
		selectYear = year + "";
		selectMonth = month + "";
		selectDay = day + "";

		currentYear = year;
		currentMonth = month;
		currentDay = day;

		// Only the current year limits the month count, to the current month.
		if (year == getYear()) {
			this.month = getMonth();
		} else {
			this.month = 12;
		}
		calDays(year, month);
	}

	/**
	 * This returns the index of currentYear in arry_years by counting down from this year, so
	 * three years back gives index 3. It stops counting once it reaches 1950. As a side effect it
	 * sets the month count for that year.
	 */
	public int setYear(int currentYear) {
		if (currentYear != getYear()) {
			this.month = 12;
		} else {
			this.month = getMonth();
		}
		int i = getYear();
		int index = 0;
		while (!(i <= 1950 || i == currentYear)) {
			--i;
			++index;
		}
		return index;

	}

	/**
	 * This returns currentMonth - 1, capped at the month count minus one. Month 7 with a count of
	 * 12 gives 6, and month 7 with a count of 4 gives 3. It also calls calDays, so the day count
	 * matches the seeded month.
	 */
	public int setMonth(int currentMonth) {
		int index = 0;
		calDays(currentYear, currentMonth);
		for (int j = 1; !(j >= this.month || currentMonth == j); ++j) {
			++index;
		}
		return index;
	}

	/**
	 * Rebuilds the day wheel for the chosen year and month, keeping the day index where the month
	 * still has it.
	 */
	private void resetDays() {
		// The month comes from the wheel index rather than selectMonth, since the month wheel was
		// just rebuilt.
		calDays(currentYear, wvMonth.getCurrentItem() + 1);
		initDays(day);
		int dayIndex = Math.min(wvDay.getCurrentItem(), arry_days.size() - 1);
		mDaydapter = new StringWheelAdapter(context, arry_days,
				dayIndex, maxTextSize, minTextSize);
		wvDay.setViewAdapter(mDaydapter);
		wvDay.setCurrentItem(dayIndex);
	}

	/**
	 * day is set to the length of the month using the Gregorian leap rule, so month 2 in a year
	 * divisible by 100 but not by 400 gets 28. A month outside 1 to 12 keeps the previous count.
	 */
	public void calDays(int year, int month) {
		boolean leayyear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
		for (int i = 1; i <= 12; i++) {
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				this.day = 31;
				break;
			case 2:
				if (leayyear) {
					this.day = 29;
				} else {
					this.day = 28;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				this.day = 30;
				break;
			}
		}
		// For the current month of this year the count is cut to today, so later days are not
		// offered.
		if (year == getYear() && month == getMonth()) {
			this.day = getDay();
		}

	}

	/**
	 * 根据生日，判断星座
	 * 
	 * @param month
	 *            月数
	 * @param day
	 *            日数
	 * @return
	 */
	public static String getAstro(int month, int day) {
		// There are thirteen labels, with the first repeated at the end, so a date in month 12 on
		// or after its cutoff takes the last entry.
		String[] astro = new String[] { BaseApp.gContext.getString(R.string.mxz),
				BaseApp.gContext.getString(R.string.spz), BaseApp.gContext.getString(R.string.syz),
				BaseApp.gContext.getString(R.string.byz), BaseApp.gContext.getString(R.string.jnz),
				BaseApp.gContext.getString(R.string.szz), BaseApp.gContext.getString(R.string.jxz),
				BaseApp.gContext.getString(R.string.sizz), BaseApp.gContext.getString(R.string.cnz),
				BaseApp.gContext.getString(R.string.tcz), BaseApp.gContext.getString(R.string.txz),
				BaseApp.gContext.getString(R.string.ssz), BaseApp.gContext.getString(R.string.mxz) };
		// This holds a cutoff day per month. A day below it takes label month - 1, and a day on or
		// after it takes label month. So month 3 with cutoff 21 gives index 2 for day 10 and index
		// 3 for day 25.
		int[] arr = new int[] { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
		return astro[day < arr[month - 1] ? month - 1 : month];
	}

	/**
	 * 根据生日，判断星座——星座图
	 * 
	 * @param month
	 *            月数
	 * @param day
	 *            日数
	 * @return
	 */
	public static int getAstroDrawable(int month, int day) {
		// This applies the same rule with its own cutoff table and returns only the index.
		int[] arr = new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };
		return day < arr[month - 1] ? month - 1 : month;
	}

	/**
	 * 日期比较
	 * 
	 * @param birthday
	 * @return
	 */
	public static final String calculateDatePoor(String birthday) {
		// "18" is returned for an empty string, for a date after today, or for one that fails to
		// parse.
		String iage = "18";
		try {
			if (TextUtils.isEmpty(birthday)) {
				return iage;
			}
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date dbirth = simpleDataFormat.parse(birthday);
			// Today is formatted and parsed again, so it has no time of day and compares with the
			// birth date at midnight.
			Date dnow = simpleDataFormat.parse(simpleDataFormat.format(new Date()));
			if (dbirth.getTime() > dnow.getTime()) {
				return iage;
			}
			// Counts whole years, one less if this year's birthday has not come yet.
			Calendar cNow = Calendar.getInstance();
			cNow.setTime(dnow);
			Calendar cBirth = Calendar.getInstance();
			cBirth.setTime(dbirth);
			int years = cNow.get(Calendar.YEAR) - cBirth.get(Calendar.YEAR);
			// For example, born in month 5 on day 20 and today month 5 day 10, twenty-four years
			// later, gives 24 and then 23, because this year's birthday has not come yet.
			if (cNow.get(Calendar.MONTH) < cBirth.get(Calendar.MONTH)
					|| (cNow.get(Calendar.MONTH) == cBirth.get(Calendar.MONTH)
							&& cNow.get(Calendar.DAY_OF_MONTH) < cBirth.get(Calendar.DAY_OF_MONTH))) {
				years--;
			}
			iage = String.valueOf(years);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return iage;
	}

	/**
	 * 转换日期格式
	 * 
	 * @param date
	 * @return
	 */
	public static final String dateChange(String date) {
		// Integer.valueOf drops leading zeros, so the yyyyMMdd parts come out as year-M-d joined
		// by dashes.
		return Integer.valueOf(DateUtils.extractYear(date)) + "-"
				+ Integer.valueOf(DateUtils.extractCompactMonth(date)) + "-"
				+ Integer.valueOf(DateUtils.extractCompactDay(date));
	}

	/**
	 * 获取生日（yyyyMMdd）
	 * 
	 * @return
	 */
	public String getBirthDay() {
		// df pads month and day to two digits, so month 7 and day 3 give the year followed by
		// 0703. All three strings must already be set, which setDate or the listeners do.
		return selectYear + df.format(Double.valueOf(selectMonth)) + df.format(Double.valueOf(selectDay));
	}

	/**
	 * This is created in the constructor, although it is declared after the methods that use it.
	 */
	private DecimalFormat df;

	/**
	 * This is a text adapter over a list owned by the window. Each item uses the item_birth_year
	 * layout, with its text in tempValue.
	 */
	public class StringWheelAdapter extends BaseWheelTextAdapter {
		// 数据集合
		ArrayList<String> items;

		public StringWheelAdapter(Context context, ArrayList<String> items, int current,
				int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, current, maxsize,
					minsize);
			this.items = items;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			// This reads the live list size, so it follows the clear-and-refill done in initMonths
			// and initDays.
			return items.size();
		}

		@Override
		public CharSequence getItemText(int index) {
			// String concatenation returns the label as a String.
			return items.get(index) + "";
		}
	}
}
