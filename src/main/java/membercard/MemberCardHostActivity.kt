package membercard

import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

/** An activity that shows the member card screens in its content frame. */
interface MemberCardHostActivity {
    /** Redraws the action bar (title and menu) for the screen now shown. */
    fun refreshActionBar() {
        (this as AppCompatActivity).invalidateOptionsMenu()
    }

    /** Shows the up arrow of a step inside the flow. */
    fun enableHomeMenu() {
        (this as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onPageShown() = refreshActionBar()

    /** Starts finding a forgotten card number by the member's phone. */
    fun startPhoneQueryCard() {
        (this as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, ForgetMemberCardFragment())
            .addToBackStack("ForgetMemberCardFragment")
            .commit()
    }
}
