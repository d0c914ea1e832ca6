/*
 * Shows a wallet activation screen whose action bar title and heading both include
 * ShopConfig.shopName. onCreate inflates the view binding, installs the toolbar as action bar, and
 * styles and wires the next-step button; onCreateOptionsMenu adds a close item that finishes the
 * activity.
 */
package com.torlanix.wallet

import com.torlanix.R
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.navArgs
import app.retail.status.BaseActivity as NyActionBarActivity
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import app.menu.item.MenuItemFactory as MenuActionHelper
import app.menu.item.MenuAction as MenuActionType
import app.menu.item.close.CloseListener as OnCloseListener
import o2.ShopConfig
import p7.ActivityWalletWelcomeBinding
import app.theme.ThemeColorManager
import yf.IndexedClickListener

@StabilityInferred(parameters = 0)
class WalletWelcomeActivity : NyActionBarActivity() {

    private val argsLazy = navArgs<WalletWelcomeActivityArgs>()

    private lateinit var binding: ActivityWalletWelcomeBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get Binding
        binding = ActivityWalletWelcomeBinding.inflate(layoutInflater)
        // The content has to be set before the toolbar lookup below, which searches the inflated
        // layout.
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.wallet_welcome_toolbar))
        // Both string resources are format patterns whose placeholder is filled with
        // ShopConfig.shopName, here and for the heading below.
        setActionBarTitle(String.format(getString(R.string.activate_wallet), ShopConfig.shopName))
        ThemeColorManager.getInstance().applyPrimaryButton(binding.nextStep)
        binding.walletTitle.text =
            String.format(
                getString(R.string.wallet_welcome_title),
                ShopConfig.shopName,
            )

        binding.nextStep.setOnClickListener(IndexedClickListener(this, 3))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            val menuHelper = MenuActionHelper.create(this, menu, MenuActionType.Close)
            (menuHelper.actionProvider as? CloseActionProvider)?.listener = (object : OnCloseListener {
                override fun onClose() {
                    finish()
                }
            })
        }
        return super.onCreateOptionsMenu(menu)
    }
}
