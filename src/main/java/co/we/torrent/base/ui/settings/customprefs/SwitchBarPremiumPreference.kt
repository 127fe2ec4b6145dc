/*
 * Switch preference with its own layout, showing a title, a summary, a SwitchButton and an
 * optional premium label. The premium flag is read once from XML at construction. It fixes both
 * the thumb drawable and whether the label shows. Each bind copies the title, summary, enabled
 * colors and checked state onto the row's views.
 */
package co.we.torrent.base.ui.settings.customprefs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import co.we.torrent.R
import com.kyleduo.switchbutton.SwitchButton
import com.takisoft.preferencex.SwitchPreferenceCompat

class SwitchBarPremiumPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                 defStyleAttr: Int = R.attr.preferenceStyle,
                                 defStyleRes: Int = defStyleAttr)
    : SwitchPreferenceCompat(context, attrs, defStyleAttr, defStyleRes) {
    private val titleEnabled by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.black) }
    private val descriptionEnabled by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.gray) }
    /**
     * Colors resolve on first bind rather than at construction; disabled serves both title and
     * summary.
     */
    private val disabled by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.gray_disabled) }
    var isPremium = false
        private set
    private lateinit var thumbDrawable: Drawable

    init {
        layoutResource = R.layout.preference_premium_switchbar
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SwitchBarPremiumPreference, 0, 0)

        // Index 0 is the first attribute of the SwitchBarPremiumPreference styleable; when it is
        // absent the preference is not premium.
        isPremium = styledAttributes.getBoolean(0, false)

        thumbDrawable = ContextCompat.getDrawable(context, if (isPremium) R.drawable.premium_thumb else R.drawable.thumb_md)!!

        styledAttributes.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val switchButton = holder.findViewById(R.id.switchButton) as SwitchButton
        val titleTV = holder.findViewById(R.id.title) as TextView
        val descriptionTV = holder.findViewById(R.id.description) as TextView
        val labelTV = holder.findViewById(R.id.label) as TextView

        titleTV.text = title
        titleTV.setTextColor(if (isEnabled) titleEnabled else disabled)
        descriptionTV.text = summary
        descriptionTV.setTextColor(if (isEnabled) descriptionEnabled else disabled)


        // An untagged SwitchButton is being bound for the first time, so it takes the state
        // without animation and gets tagged. Later binds of the same view go through the setter.
        if (switchButton.tag == null) {
            switchButton.tag = AlreadyInit
            switchButton.setCheckedImmediately(isChecked)
        } else {
            switchButton.isChecked = isChecked
        }

        // The reference check avoids setting the same drawable again on every rebind.
        if(switchButton.thumbDrawable != thumbDrawable) switchButton.setThumbDrawable(thumbDrawable)

        labelTV.visibility = if (isPremium) View.VISIBLE else View.GONE
    }
}
