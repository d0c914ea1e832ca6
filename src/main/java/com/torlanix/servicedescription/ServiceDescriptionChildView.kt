package com.torlanix.servicedescription

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** One service on the service description page: its heading, its description and a link to it. */
class ServiceDescriptionChildView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var descriptionView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        descriptionView = findViewById(R.id.service_description_child_des)
    }
}
