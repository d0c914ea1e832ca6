/*
 * Shows the screen for binding a membership card. It reads the binding form settings from a view
 * model shared with the host activity, then adapts the card-code field's length limit and hint,
 * builds one detail row per info item, and wires the confirm, forgot-code and help actions. The
 * binding is inflated in onCreateView and used from onViewCreated onward. Progress, error and
 * state LiveData are observed with helper observers that receive this fragment, and
 * showFieldWarning is public so code outside this class can flag the code field.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule as MembershipCardCodeType
import com.torlanix.R
import databinding.FragmentMemberBindCardBinding
import membercard.MemberCardCodeTextWatcher
import membercard.MemberCardDetailItemView
import membercard.MemberCardErrorObserver
import membercard.MemberCardHostActivity
import membercard.MemberCardLoadObserver
import membercard.MemberCardStateObserver
import app.core.BottomNavHelper
import a4.RouteComposer
import x4.DimensionUtils
import x4.DrawableUtils
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class MemberBindCardFragment : ActionBarFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so every fragment of the same activity that uses
     * this pattern gets one shared instance and its card data.
     */
    val viewModel: MemberCardManagerViewModel by createViewModelLazy(
        MemberCardManagerViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMemberBindCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BottomNavHelper.updateBottomNav(activity, false)
        // Without this, the framework does not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.member_card_manager_menu, menu)
        // Replaces the inflated icon with one drawn in the sub-theme color, falling back to the
        // default sub-theme color resource.
        menu.findItem(R.id.question).icon = DrawableUtils.createIcon(
            context,
            R.string.icon_question_hollow,
            null,
            DimensionUtils.applyDimension(14f, requireContext().resources.displayMetrics),
            0,
            ThemeColorManager.getInstance().getSubThemeColor(requireContext().getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
            0,
            170,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMemberBindCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.question -> {
                // When the card has no privacy policy, tapping the item does nothing.
                viewModel.cardInfo.privacyPolicy?.let { policyDescription ->
                    // 取得卡片規則
                    RouteComposer.compose(
                        "com.torlanix.base.router.args.MemberCardPrivacyPolicy",
                        MemberCardPrivacyPolicyArgs(policyDescription).toBundle(),
                    ).navigate(
                        requireContext(),
                        null,
                    )
                }
            }
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title and onPageShown are applied only when the host is MemberCardHostActivity.
        requireActivity().let { activity ->
            if (activity is MemberCardHostActivity) {
                showMessageRes(R.string.member_bind_card_title)

                activity.onPageShown()
            }
        }

        ThemeColorManager.getInstance().applyPrimaryButton(binding.confirmBtn)

        // If no form is returned for the Binding operation, the description, field limits, detail
        // rows and click listeners are all skipped, but the observers below are still registered.
        viewModel.getCardInfo(
            MembershipCardOperationType.Binding,
        )?.let { formList ->
            // 設定說明文字
            binding.bindMemberCardDescription.text = formList.description

            // 若是後綴要動態變更 lengthLimit
            when (formList.type) {
                MembershipCardCodeType.SuffixMembershipCardCode -> {
                    val suffix = formList.suffix
                    // For example, a suffix of "4" becomes LengthFilter(4) and caps input at four
                    // characters. A non-numeric suffix leaves the existing filters in place.
                    // Assigning the array replaces any filters the field already had.
                    suffix.toIntOrNull()?.let { sub ->
                        binding.memberCardCodeField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(sub))
                    }

                    // 後碼，動態塞入需輸入的資訊
                    binding.memberCardCodeField.hint = requireContext().getString(
                        R.string.member_card_manager_bind_card_field_sufix_placeholder,
                        suffix,
                    )
                }
                else -> {}
            }

            // 設定詳細會員資訊
            val infoItems = formList.items

            // An empty item list hides the whole container instead of showing an empty block.
            if (infoItems.isEmpty()) {
                binding.memberInfoContainer.visibility = View.GONE
            } else {
                binding.memberInfoContainer.visibility = View.VISIBLE

                // Remove all existing views
                binding.memberInfoContainer.removeAllViews()

                infoItems.forEachIndexed { index, item ->
                    val itemView = MemberCardDetailItemView(
                        requireContext(),
                    ).apply {
                        setData(item.title, item.value)

                        // With three items, only index 2 takes the markAsLast branch.
                        when (index) {
                            0 -> {}
                            infoItems.size - 1 -> markAsLast()
                        }
                    }

                    binding.memberInfoContainer.addView(itemView)
                }
            }

            // 確認按鈕執行綁卡
            binding.confirmBtn.setOnClickListener {
                // Passes the field itself rather than its text, together with the same form used
                // to set up the screen.
                viewModel.bindingCard(binding.memberCardCodeField, formList)
            }

            // 會員卡號碼變更
            binding.memberCardCodeField.addTextChangedListener(
                MemberCardCodeTextWatcher(
                    formList,
                    this,
                ),
            )

            // 忘記會員卡號碼
            binding.forgetMemberCardCode.setOnClickListener {
                (requireActivity() as MemberCardHostActivity).startPhoneQueryCard()
            }
        }

        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are not stacked if the view is recreated.
        viewModel.progressState.observe(
            viewLifecycleOwner,
            MemberCardLoadObserver(this),
        )

        viewModel.error.observe(
            viewLifecycleOwner,
            MemberCardErrorObserver(this),
        )

        viewModel.stateLiveData().observe(
            viewLifecycleOwner,
            MemberCardStateObserver(this),
        )
    }

    /**
     * A true isRequired shows the required message, and false shows the general warning. Either
     * way the field background switches to the warning drawable. Nothing in this class hides the
     * warning or restores the background.
     */
    fun showFieldWarning(isRequired: Boolean) {
        binding.cardCodeFieldWarning.visibility = View.VISIBLE

        binding.cardCodeFieldWarning.text = requireContext().getString(
            if (isRequired) {
                R.string.member_card_manager_bind_card_filed_required
            } else {
                R.string.member_card_manager_bind_card_filed_warning
            },
        )

        binding.memberCardCodeField.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_member_card_code_field_warning,
        )
    }
}
