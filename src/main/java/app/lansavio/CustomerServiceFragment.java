/*
 * Builds the customer service tab: a phone row, a LINE contact row and a "send us a message" row,
 * filled from the parcelables in the fragment arguments. Phone and LINE values are shown as blue
 * link-styled text from createLinkText, and taps go to DialClickListener and LineClickListener,
 * which keep this fragment to reach its activity. The message row routes to
 * QuestionInsertFragment, choosing the route by whether the session manager is enabled. When the
 * customer data is absent, every row keeps the defaults from the layout.
 */
package app.lansavio;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.data.model.lansavio.ShopCustomerServiceData;
import com.torlanix.data.model.lansavio.ShopFunction;

import app.util.string.FormatUtils;
import com.torlanix.R;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.bridge.action.ContextAction;
import app.ui.fragment.BaseFragment2;
import app.ui.radio.Navigator;
import app.text.span.ColorTextDecorator;
import app.text.span.SizeTextDecorator;
import app.text.span.TextWrapper;
import app.shop.web.QuestionInsertFragment;

public class CustomerServiceFragment extends BaseFragment2 {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.shop_info_customer_recyclerview_layout, container, false);
        //custom service
        View phoneView = view.findViewById(ViewIds.customer_info_phone_layout);
        View lineView = view.findViewById(ViewIds.customer_info_line_layout);
        View messageView = view.findViewById(ViewIds.customer_info_send_message_layout);
        //send us messages
        TextView sendMessageTV = (TextView) messageView.findViewById(ViewIds.customer_send_message);
        // Registered before the data check, so the message link responds even when no customer
        // data arrived.
        sendMessageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An enabled session opens QuestionInsertFragment through FormatUtils.createRoute;
                // otherwise the route comes from Navigator.createPageRoute with the class name and
                // no extra arguments.
                if (ShopApp.instance.getSessionManager().isEnabled()) {
                    ContextAction questionInsertAction = FormatUtils.createRoute(QuestionInsertFragment.class);
                    questionInsertAction.run(getActivity());
                } else {
                    ContextAction autoLoginAction = Navigator.createPageRoute(QuestionInsertFragment.class.getName(), null);
                    autoLoginAction.run(getActivity());
                }
            }
        });

        // These keys must match the ones written by
        // ShopIntroTabFragment.buildCustomerServiceArguments.
        ShopCustomerServiceData data = getArguments().getParcelable("com.torlanix.lansavio.customer");
        ShopFunction shopFunction = getArguments().getParcelable("com.torlanix.lansavio.shopfunction");
        if (data != null) {

            //phone
            ImageView iconPhone = (ImageView) phoneView.findViewById(ViewIds.customer_icon);
            TextView titlePhoneTv = (TextView) phoneView.findViewById(ViewIds.item_title);
            TextView phoneNumTv = (TextView) phoneView.findViewById(ViewIds.item_title_content);
            TextView phoneExtTv = (TextView) phoneView.findViewById(ViewIds.item_sub_title_content);
            TextView phoneTimeTv = (TextView) phoneView.findViewById(ViewIds.item_message_content);
            iconPhone.setBackgroundResource(R.drawable.icon_phone);
            titlePhoneTv.setText(getString(StringResources.shop_customer_phone));

            String phone = data.getPhoneCRM(); //phone
            String ext = data.getPhoneCRMExt(); //分機
            // An empty or null extension hides the extension line; otherwise the label and the
            // link-styled extension are joined with TextUtils.concat, which keeps the styling
            // spans.
            if (TextUtils.isEmpty(ext)) {
                phoneExtTv.setVisibility(View.GONE);
            } else {
                ColorTextDecorator extLink = createLinkText(ext);
                phoneExtTv.setText(TextUtils.concat(getString(StringResources.shop_customer_phone_ext), extLink.getText()));
                phoneExtTv.setVisibility(View.VISIBLE);
            }
            // The phone row is filled whenever customer data exists; only the extension line is
            // optional.
            ColorTextDecorator phoneLink = createLinkText(phone);
            phoneNumTv.setText(phoneLink.getText());
            phoneTimeTv.setText(data.getPhoneCRMTimeData());
            // The listener gets the raw phone string, not the styled text.
            phoneNumTv.setOnClickListener(new DialClickListener(CustomerServiceFragment.this, phone));

            //line
            String onlineCode = data.getOnlineCRM();
            String onlineUrl = data.getOnlineCRMCode();
            boolean isLineDataValid;
            // Both the displayed code and the URL value must be non-empty; for example code "abc"
            // with URL "" hides the whole LINE row.
            if (onlineCode == null || onlineCode.isEmpty() || onlineUrl == null || onlineUrl.isEmpty()) {
                isLineDataValid = false;
            } else {
                isLineDataValid = true;
            }

            if (isLineDataValid) {
                lineView.setVisibility(View.VISIBLE);
                ImageView iconLine = (ImageView) lineView.findViewById(ViewIds.customer_icon);
                TextView titleLineTv = (TextView) lineView.findViewById(ViewIds.item_title);
                TextView onlineTv = (TextView) lineView.findViewById(ViewIds.item_title_content);
                TextView onlineTimeTv = (TextView) lineView.findViewById(ViewIds.item_message_content);
                iconLine.setBackgroundResource(R.drawable.icon_line);
                titleLineTv.setText(getString(StringResources.shop_customer_line));
                // The row displays the onlineCode value, while taps use onlineUrl from
                // getOnlineCRMCode.
                ColorTextDecorator onlineCodeLink = createLinkText(onlineCode);
                onlineTv.setText(onlineCodeLink.getText());
                onlineTimeTv.setText(data.getOnlineCRMTimeData());
                onlineTv.setOnClickListener(new LineClickListener(CustomerServiceFragment.this, onlineUrl));
            } else {
                lineView.setVisibility(View.GONE);
            }

            // The flag is a nullable Boolean, so the null check comes before unboxing on the next
            // line; a missing ShopFunction or flag shows the message row, and only an explicit
            // false hides it.
            if (shopFunction != null && shopFunction.isShowQuestionInsert() != null) {
                if (shopFunction.isShowQuestionInsert()) {
                    messageView.setVisibility(View.VISIBLE);
                } else {
                    messageView.setVisibility(View.GONE);
                }
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    public final ColorTextDecorator createLinkText(String text) {
        // Wraps the text in a size decorator of 15 and then a color decorator with a fixed blue,
        // so every link in this screen looks the same.
        return new ColorTextDecorator(new SizeTextDecorator(new TextWrapper(text), 15), Color.parseColor("#459be5"));
    }
}
