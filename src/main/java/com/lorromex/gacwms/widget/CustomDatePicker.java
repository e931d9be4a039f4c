/*
 * Lets the user pick a date, and optionally a time, with the platform dialogs, then passes the
 * result to the callback formatted as "yyyy-MM-dd HH:mm". The constructor parses the allowed range
 * once, and show opens the date dialog limited to that range. When time selection is on, the date
 * callback opens the time dialog, which fills in the hour and minute before formatting. Both
 * dialogs write into the same Calendar.
 */
package com.lorromex.gacwms.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择器（系统DatePickerDialog + TimePickerDialog）
 * 结果格式 "yyyy-MM-dd HH:mm"
 */
public class CustomDatePicker {

    private static final String FORMAT_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    /**
     * 选择结果回调
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    //是否选择时分
    private boolean showTime = true;
    //是否循环滚动（系统选择器不支持，仅保留设置）
    private boolean isLoop = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
        // A date-only end parses to 00:00; moving it to 23:59 keeps every time on that day within
        // the range.
        if (endCalendar != null) {
            //结束日期包含当天
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
        }
    }

    /**
     * 是否显示时分选择
     */
    public void showSpecificTime(boolean show) {
        this.showTime = show;
    }

    /**
     * 是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 显示选择器，time为初始选中的时间
     */
    public void show(String time) {
        // A null or unparsable time falls back to the current moment as the initial selection.
        final Calendar selected = parse(time);
        final Calendar calendar = selected != null ? selected : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month arrives zero-based, which matches Calendar, and the hour and minute
                // already in the calendar are kept. So with showTime off, the result carries the
                // initial hour and minute.
                calendar.set(year, month, dayOfMonth);
                if (showTime) {
                    showTimePicker(calendar);
                } else {
                    callBack(calendar);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The limits apply only to the date dialog; the time dialog does not check the range.
        if (startCalendar != null) {
            dialog.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
        }
        if (endCalendar != null) {
            dialog.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
        }
        dialog.show();
    }

    private void showTimePicker(final Calendar calendar) {
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                callBack(calendar);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    private void callBack(Calendar calendar) {
        if (handler != null) {
            handler.handle(new SimpleDateFormat(FORMAT_TIME, Locale.CHINA).format(calendar.getTime()));
        }
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"，失败返回null
     */
    private static Calendar parse(String time) {
        if (time == null) {
            return null;
        }
        // The full pattern is tried first because parse may stop before the end of the text, so
        // the date-only pattern would also accept a full string but drop its hour and minute.
        String[] formats = {FORMAT_TIME, FORMAT_DATE};
        for (String format : formats) {
            try {
                // Trimming lets leading and trailing spaces pass.
                Date date = new SimpleDateFormat(format, Locale.CHINA).parse(time.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
