// Stand-in for CustomFloatingActionButton (com.robertlevonyan.views.customfloatingactionbutton),
// which the registry does not serve: the material FloatingActionButton with the colour setters
// the apps call (button colour and icon colour, each a plain colour tint).
package com.robertlevonyan.views.customfloatingactionbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton as MaterialFloatingActionButton

class FloatingActionButton : MaterialFloatingActionButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setFabColor(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setFabIconColor(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
