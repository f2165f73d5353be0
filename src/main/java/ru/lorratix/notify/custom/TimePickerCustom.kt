/*
 * Wraps TimePicker so the hour and minute can be read and set the same way on every API level.
 * Each override checks the SDK level at run time and calls either the newer hour/minute methods or
 * the older current-hour/current-minute ones. The class keeps no state of its own.
 */
package ru.lorratix.notify.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TimePicker

class TimePickerCustom : TimePicker {
    /**
     * These mirror TimePicker's constructors, so the view can be created in code or inflated from
     * XML.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun setHour(hour: Int) {
        // Build.VERSION_CODES.M is API 23, the first level with setHour; older devices only have
        // the deprecated setCurrentHour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.setHour(hour)
        else super.setCurrentHour(hour)
    }

    override fun setMinute(minute: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.setMinute(minute)
        else super.setCurrentMinute(minute)
    }

    override fun getHour(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.getHour()
        else super.getCurrentHour()
    }

    override fun getMinute(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) super.getMinute()
        else super.getCurrentMinute()
    }
}
