/*
 * Renders one member-zone row as a title plus an optional notice badge. The constructor finds both
 * text views and stores the title's starting colours. Each setItem call first restores that
 * colour, re-tints the two reusable background drawables with theme colours and 2 dp corners, and
 * sets the accessibility text. It then picks the title and notice from item.type. setNotice hides
 * the badge when it gets no string resource; otherwise it shows the text and styles it with the
 * emphasis or the general tag.
 */
package app.brivanor.viewholder;

import com.torlanix.R;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.brivanor.CrmMemberTier;

import app.cms.config.AppConfig;
import app.cms.config.module.ModuleType;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.brivanor.model.BrivaNorItem;
import app.zenmetix.MemberType;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.core.common.ui.adapter.BaseViewHolder;
import app.util.date.DateRangeUtils;

public class BrivaNorItemViewHolder extends BaseViewHolder {

    public TextView titleView;
    public TextView noticeView;

    public DisplayMetrics displayMetrics;

    /**
     * Stored once before any bind changes the colour, so a recycled holder can undo the custom
     * colour of a CosmedVipMemberDisplayLink row.
     */
    private final ColorStateList defaultTitleColors;


    public BrivaNorItemViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(ViewIds.brivanor_item_title);
        noticeView = (TextView) itemView.findViewById(ViewIds.brivanor_item_notice);
        defaultTitleColors = titleView.getTextColors();
    }

    /**
     * Expects data to be a BrivaNorItem; any other object fails the cast here.
     */
    @Override
    public void bind(Object data, int position) {
        setItem((BrivaNorItem) data);
    }

    /**
     * Created once per holder and recoloured on each bind instead of being replaced.
     */
    public GradientDrawable backgroundDrawable = new GradientDrawable();

    public GradientDrawable noticeBackgroundDrawable = new GradientDrawable();

    public void setItem(BrivaNorItem item) {
        Resources resources = itemView.getResources();
        // Refreshed on every bind and used only to turn the 2 dp corner radius into pixels.
        displayMetrics = resources.getDisplayMetrics();
        titleView.setTextColor(defaultTitleColors);

        backgroundDrawable.setColor(ThemeColorManager.getInstance().getRegularRedColor(Color.WHITE));
        backgroundDrawable.setCornerRadius(UiStylesKt.dpToPx(2, displayMetrics));
        noticeBackgroundDrawable.setColor(ThemeColorManager.getInstance().getRegularRedAlpha8Color(Color.WHITE));
        noticeBackgroundDrawable.setCornerRadius(UiStylesKt.dpToPx(2, displayMetrics));


        // Accessibility text for the item; types without one get none
        String contentDescription;
        // A null value has to be set for types without a case, because a recycled holder would
        // otherwise keep the previous row's accessibility text.
        switch (item.type) {
            case LoyaltyPoint:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_loyalty_point);
                break;
            case CouponPointExchange:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_redeem_point);
                break;
            case RewardPoint:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_location_point);
                break;
            case MemberInfo:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_info);
                break;
            case ShopQA:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_qa);
                break;
            case LocationBook:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_receiver);
                break;
            case Invoice:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_invoice);
                break;
            case ChangePassword:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_password);
                break;
            case Logout:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_logout);
                break;
            case MemberRight:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_right);
                break;
            case Question:
                contentDescription = ShopApp.context.getString(StringResources.content_des_member_zone_item_question);
                break;
            default:
                contentDescription = null;
                break;
        }
        itemView.setContentDescription(contentDescription);

        // The title is the same either way. The "new" notice appears only when member data exists
        // and its status counts as the normal type; no data or any other status hides the badge.
        if (item.type == BrivaNorItem.BrivaNorItemType.NonVIPOpenCard) {
            if (item.vipMemberDataRoot == null || !UiStylesKt.isNormalType(item.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
                titleView.setText(StringResources.brivanor_store_opengift);
                setNotice(null, NoticeStyle.None);
            } else {
                titleView.setText(StringResources.brivanor_store_opengift);
                setNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General);
            }
        } else if (item.type == BrivaNorItem.BrivaNorItemType.OpenCard) {
            titleView.setText(StringResources.brivanor_store_opengift);
            setNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.Birthday) {
            titleView.setText(StringResources.brivanor_birthday_gift);
            setNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.RewardPoint) {
            titleView.setText(StringResources.brivanor_reward_point_title);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.MemberInfo) {
            // The member counts as complete when the status level reaches a floor that depends on
            // the enabled modules. LocationMember takes precedence over MemberModule, and with
            // neither enabled the floor is the Normal level. A null status definition or a missing
            // root leaves isVip false, which shows the emphasised "not completed" notice.
            boolean isVip = false;
            if (item.vipMemberDataRoot != null) {
                String memberStatusTypeDef = item.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef();

                if (memberStatusTypeDef != null) {
                    int minMemberStatus = MemberType.Normal.getMemberStatusLevel();
                    if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember)) {
                        minMemberStatus = MemberType.LocationVip.getMemberStatusLevel();
                    } else if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {
                        minMemberStatus = MemberType.Vip.getMemberStatusLevel();
                    }

                    int memberStatus = MemberType.getMemberStatusLevelByMemberStatus(memberStatusTypeDef);
                    if (memberStatus >= minMemberStatus) {
                        isVip = true;
                    }
                }
            }
            if (isVip) {
                titleView.setText(StringResources.brivanor_memberdata);
                setNotice(null, NoticeStyle.None);
            } else {
                titleView.setText(StringResources.brivanor_memberdata);
                setNotice(StringResources.brivanor_not_completed, NoticeStyle.Emphasis);
            }
        } else if (item.type == BrivaNorItem.BrivaNorItemType.LevelDescription) {
            titleView.setText(StringResources.brivanor_member_level_description);
            CrmMemberTier crmData = item.crmMemberTier;
            // A null tier hides the badge; otherwise the emphasised "important" notice shows when
            // the tier end time falls within 60 days as judged by isWithinDays.
            if (crmData != null && DateRangeUtils.isWithinDays(crmData.EndDateTime.getTimeLong(), 60)) {
                setNotice(StringResources.brivanor_important, NoticeStyle.Emphasis);
            } else {
                setNotice(null, NoticeStyle.None);
            }
        } else if (item.type == BrivaNorItem.BrivaNorItemType.Question) {
            titleView.setText(StringResources.brivanor_question);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.ShopQA) {
            titleView.setText(StringResources.brivanor_shop_qa);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.LocationBook) {
            titleView.setText(StringResources.brivanor_location_book);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.Invoice) {
            titleView.setText(StringResources.brivanor_invoice_book);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.ChangePassword) {
            titleView.setText(StringResources.brivanor_change_password_title);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.VipMemberDisplayLink) {
            // The title comes from the link data instead of a string resource, so displayLinkData
            // must be set for this type.
            String title = item.displayLinkData.getDisplayText();
            titleView.setText(title);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.CosmedVipMemberDisplayLink) {
            String title = item.displayLinkData.getDisplayText();
            titleView.setText(title);
            // The text colour is set only for this type; every bind first restores the default
            // title colour.
            titleView.setTextColor(ThemeColorManager.getInstance().getRegularRedColor(ShopApp.getResources().getColor(R.color.cms_color_regularRed)));
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.VipMemberOtherInfo) {
            titleView.setText(StringResources.brivanor_member_other_info);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.LoyaltyPoint) {
            titleView.setText(StringResources.brivanor_loyalty_point);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.CouponPointExchange) {
            titleView.setText(StringResources.brivanor_coupon_point_exchange);
            // Like OpenCard and Birthday, this type always shows the general "new" badge, whatever
            // the item's payload holds.
            setNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.RegularOrder) {
            titleView.setText(StringResources.brivanor_regular_order);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.Logout) {
            titleView.setText(StringResources.action_logout);
            setNotice(null, NoticeStyle.None);
        } else if (item.type == BrivaNorItem.BrivaNorItemType.MemberRight) {
            titleView.setText(StringResources.action_memberright);
            setNotice(null, NoticeStyle.None);
        }
    }

    /**
     * Integer is boxed so that null can mean "no badge". In that case the style is ignored, and a
     * non-null resource with any style other than Emphasis (None included) gets the general tag.
     * Every branch of setItem calls this, so a recycled row never keeps the previous badge.
     */
    public final void setNotice(Integer resId, NoticeStyle style) {
        if (resId == null) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(resId);

            // Calling equals on the constant keeps a null style from throwing; a null style simply
            // gets the general tag.
            if (NoticeStyle.Emphasis.equals(style)) {
                ThemeColorManager.getInstance().applyEmphasisTag(noticeView);
            } else {
                ThemeColorManager.getInstance().applyGeneralTag(noticeView);
            }
        }
    }

    /**
     * In the shown calls, None is always paired with a null resource. Visibility is decided by
     * resId alone, and the style only chooses between the emphasis and general tags.
     */
    public enum NoticeStyle {
        General,
        Emphasis,
        None
    }
}
