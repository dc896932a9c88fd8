/*
 * Maps Android layout resource ids to their data binding classes, so a view inflated from one of
 * this module's layouts can be given the binding object that belongs to it. A static table turns
 * each resource id into a small local number, which a switch in getDataBinder uses to choose the
 * binding class to build. Before building, that method checks the root view's tag against the tag
 * expected for the layout. A second table runs the other way, from tag string to resource id, for
 * getLayoutId. collectDependencies names two further mappers, and convertBrIdToString looks up
 * names of binding variable ids.
 */
package com.wellera.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.databinding.ActivityBusinessOverviewBindingImpl;
import com.wellera.business.databinding.ActivityCartBindingImpl;
import com.wellera.business.databinding.ActivityCategoryBindingImpl;
import com.wellera.business.databinding.ActivityChangeBannerBindingImpl;
import com.wellera.business.databinding.ActivityChangeSlugBindingImpl;
import com.wellera.business.databinding.ActivityChangeSocialMediaLinksBindingImpl;
import com.wellera.business.databinding.ActivityDeliveryBindingImpl;
import com.wellera.business.databinding.ActivityDigitalPaymentBindingImpl;
import com.wellera.business.databinding.ActivityDigitalPaymentLinkCreationBindingImpl;
import com.wellera.business.databinding.ActivityDueAddBindingImpl;
import com.wellera.business.databinding.ActivityEMIBindingImpl;
import com.wellera.business.databinding.ActivityEmicreateBindingImpl;
import com.wellera.business.databinding.ActivityMarketBindingImpl;
import com.wellera.business.databinding.ActivityMarketingBindingImpl;
import com.wellera.business.databinding.ActivityMessagingBindingImpl;
import com.wellera.business.databinding.ActivityNIDVerificationBindingImpl;
import com.wellera.business.databinding.ActivityOnboardingBindingImpl;
import com.wellera.business.databinding.ActivityOnlineOrderBindingImpl;
import com.wellera.business.databinding.ActivityOnlineProductBindingImpl;
import com.wellera.business.databinding.ActivityOnlineShopBindingImpl;
import com.wellera.business.databinding.ActivityOrderDetailsBindingImpl;
import com.wellera.business.databinding.ActivityPackagePaymentBindingImpl;
import com.wellera.business.databinding.ActivitySaleReportBindingImpl;
import com.wellera.business.databinding.ActivityShopSettingBindingImpl;
import com.wellera.business.databinding.ActivitySmsactivityBindingImpl;
import com.wellera.business.databinding.ActivitySubscriptionBreakdownBindingImpl;
import com.wellera.business.databinding.ActivityWebviewBindingImpl;
import com.wellera.business.databinding.FragmentCashSellBindingImpl;
import com.wellera.business.databinding.FragmentCustomerWiseSellReportBindingImpl;
import com.wellera.business.databinding.FragmentDashboardAdvancedBindingImpl;
import com.wellera.business.databinding.FragmentDashboardFreeBindingImpl;
import com.wellera.business.databinding.FragmentDashboardStandardBindingImpl;
import com.wellera.business.databinding.FragmentEmiCreateBindingImpl;
import com.wellera.business.databinding.FragmentEmiMonthSelectionBindingImpl;
import com.wellera.business.databinding.FragmentEmiSummaryBindingImpl;
import com.wellera.business.databinding.FragmentEmployeeWiseSellReportBindingImpl;
import com.wellera.business.databinding.FragmentMessageDetailsBindingImpl;
import com.wellera.business.databinding.FragmentMessageListBindingImpl;
import com.wellera.business.databinding.FragmentOrderListBindingImpl;
import com.wellera.business.databinding.FragmentProductSellBindingImpl;
import com.wellera.business.databinding.FragmentProductSellCartBindingImpl;
import com.wellera.business.databinding.FragmentProductWiseSellReportBindingImpl;
import com.wellera.business.databinding.MessageListItemBindingImpl;
import com.wellera.business.databinding.OnlineOrderListItemBindingImpl;
import com.wellera.business.databinding.PdfReceiptLayoutBindingImpl;
import com.wellera.business.databinding.QuickSellConfirmDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup goes through static tables that are filled once when the
 * class or its nested holders load, so one instance can serve any number of calls and threads
 * after loading. The tables and switch cases must be edited together, because a layout present in
 * one but not another ends in a null result or an exception rather than a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 46. None is 0 on purpose: SparseIntArray.get
   * returns 0 for a missing key, so 0 is left to mean that the layout is not handled here, and any
   * new constant must be positive and unique.
   */
  private static final int LAYOUT_ACTIVITYBUSINESSOVERVIEW = 1;

  private static final int LAYOUT_ACTIVITYCART = 2;

  private static final int LAYOUT_ACTIVITYCATEGORY = 3;

  private static final int LAYOUT_ACTIVITYCHANGEBANNER = 4;

  private static final int LAYOUT_ACTIVITYCHANGESLUG = 5;

  private static final int LAYOUT_ACTIVITYCHANGESOCIALMEDIALINKS = 6;

  private static final int LAYOUT_ACTIVITYDELIVERY = 7;

  private static final int LAYOUT_ACTIVITYDIGITALPAYMENT = 8;

  private static final int LAYOUT_ACTIVITYDIGITALPAYMENTLINKCREATION = 9;

  private static final int LAYOUT_ACTIVITYDUEADD = 10;

  private static final int LAYOUT_ACTIVITYEMI = 11;

  private static final int LAYOUT_ACTIVITYEMICREATE = 12;

  private static final int LAYOUT_ACTIVITYMARKET = 13;

  private static final int LAYOUT_ACTIVITYMARKETING = 14;

  private static final int LAYOUT_ACTIVITYMESSAGING = 15;

  private static final int LAYOUT_ACTIVITYNIDVERIFICATION = 16;

  private static final int LAYOUT_ACTIVITYONBOARDING = 17;

  private static final int LAYOUT_ACTIVITYONLINEORDER = 18;

  private static final int LAYOUT_ACTIVITYONLINEPRODUCT = 19;

  private static final int LAYOUT_ACTIVITYONLINESHOP = 20;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 21;

  private static final int LAYOUT_ACTIVITYPACKAGEPAYMENT = 22;

  private static final int LAYOUT_ACTIVITYSALEREPORT = 23;

  private static final int LAYOUT_ACTIVITYSHOPSETTING = 24;

  private static final int LAYOUT_ACTIVITYSMSACTIVITY = 25;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONBREAKDOWN = 26;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 27;

  /**
   * Fragment layouts continue the same numbering after the activity layouts; the order only has to
   * agree with the switch cases, not with resource id values.
   */
  private static final int LAYOUT_FRAGMENTCASHSELL = 28;

  private static final int LAYOUT_FRAGMENTCUSTOMERWISESELLREPORT = 29;

  private static final int LAYOUT_FRAGMENTDASHBOARDADVANCED = 30;

  private static final int LAYOUT_FRAGMENTDASHBOARDFREE = 31;

  private static final int LAYOUT_FRAGMENTDASHBOARDSTANDARD = 32;

  private static final int LAYOUT_FRAGMENTEMICREATE = 33;

  private static final int LAYOUT_FRAGMENTEMIMONTHSELECTION = 34;

  private static final int LAYOUT_FRAGMENTEMISUMMARY = 35;

  private static final int LAYOUT_FRAGMENTEMPLOYEEWISESELLREPORT = 36;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAILS = 37;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 38;

  private static final int LAYOUT_FRAGMENTORDERLIST = 39;

  private static final int LAYOUT_FRAGMENTPRODUCTSELL = 40;

  private static final int LAYOUT_FRAGMENTPRODUCTSELLCART = 41;

  private static final int LAYOUT_FRAGMENTPRODUCTWISESELLREPORT = 42;

  /**
   * The last four numbers cover a list row, another list row, a receipt layout and a dialog
   * layout, none of which are activity or fragment screens; they are mapped the same way.
   */
  private static final int LAYOUT_MESSAGELISTITEM = 43;

  private static final int LAYOUT_ONLINEORDERLISTITEM = 44;

  private static final int LAYOUT_PDFRECEIPTLAYOUT = 45;

  /**
   * 46 is also the highest number, which matches the 46 entries put into the lookup table and the
   * capacity given to both tables.
   */
  private static final int LAYOUT_QUICKSELLCONFIRMDIALOG = 46;

  /**
   * Translates resource ids, whose values are assigned outside this class and are large, into the
   * small constants above so that the switch can branch on a compact range. The capacity of 46
   * equals the number of put calls, so the array does not have to grow while the static block
   * runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id appears exactly once; putting the same id twice would keep only the later
    // local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_overview, LAYOUT_ACTIVITYBUSINESSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_banner, LAYOUT_ACTIVITYCHANGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_slug, LAYOUT_ACTIVITYCHANGESLUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_social_media_links, LAYOUT_ACTIVITYCHANGESOCIALMEDIALINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delivery, LAYOUT_ACTIVITYDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_payment, LAYOUT_ACTIVITYDIGITALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_payment_link_creation, LAYOUT_ACTIVITYDIGITALPAYMENTLINKCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_due_add, LAYOUT_ACTIVITYDUEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e_m_i, LAYOUT_ACTIVITYEMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emicreate, LAYOUT_ACTIVITYEMICREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market, LAYOUT_ACTIVITYMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_marketing, LAYOUT_ACTIVITYMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messaging, LAYOUT_ACTIVITYMESSAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_n_i_d_verification, LAYOUT_ACTIVITYNIDVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_order, LAYOUT_ACTIVITYONLINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_product, LAYOUT_ACTIVITYONLINEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_shop, LAYOUT_ACTIVITYONLINESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_payment, LAYOUT_ACTIVITYPACKAGEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sale_report, LAYOUT_ACTIVITYSALEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_setting, LAYOUT_ACTIVITYSHOPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smsactivity, LAYOUT_ACTIVITYSMSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_breakdown, LAYOUT_ACTIVITYSUBSCRIPTIONBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_sell, LAYOUT_FRAGMENTCASHSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_wise_sell_report, LAYOUT_FRAGMENTCUSTOMERWISESELLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_advanced, LAYOUT_FRAGMENTDASHBOARDADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_free, LAYOUT_FRAGMENTDASHBOARDFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_standard, LAYOUT_FRAGMENTDASHBOARDSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emi_create, LAYOUT_FRAGMENTEMICREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emi_month_selection, LAYOUT_FRAGMENTEMIMONTHSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emi_summary, LAYOUT_FRAGMENTEMISUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_employee_wise_sell_report, LAYOUT_FRAGMENTEMPLOYEEWISESELLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_details, LAYOUT_FRAGMENTMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_sell, LAYOUT_FRAGMENTPRODUCTSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_sell_cart, LAYOUT_FRAGMENTPRODUCTSELLCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_wise_sell_report, LAYOUT_FRAGMENTPRODUCTWISESELLREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_item, LAYOUT_MESSAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.online_order_list_item, LAYOUT_ONLINEORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_receipt_layout, LAYOUT_PDFRECEIPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_sell_confirm_dialog, LAYOUT_QUICKSELLCONFIRMDIALOG);
  }

  /**
   * Builds the binding for a layout that has a single root view. For example, a view inflated from
   * R.layout.activity_cart gives local number 2, its tag must be "layout/activity_cart_0", and an
   * ActivityCartBindingImpl is returned; an unknown layout id returns null without reading the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put into the table comes back as 0 rather than throwing, which the next
    // check relies on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check, so views from layouts this mapper does not own
    // are never required to carry a tag.
    if(localizedLayoutId > 0) {
      // The tag is the only link between the inflated view and the layout it was built from, and
      // the string comparisons in the cases below depend on it.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag stops here with a RuntimeException, not with a
      // null result, so the caller sees that the view was not prepared for binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 46 has its own case, and each case either returns a binding
      // or throws. Control can only fall out of the switch for a number with no case, and the
      // lookup table holds none.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBUSINESSOVERVIEW: {
          // The expected tag is "layout/", then the layout name, then "_0". Calling equals on the
          // literal keeps a non-string tag from causing a cast error: an Integer tag simply fails
          // to match and reaches the throw below.
          if ("layout/activity_business_overview_0".equals(tag)) {
            return new ActivityBusinessOverviewBindingImpl(component, view);
          }
          // A tag that belongs to a different layout, such as "layout/activity_category_0" passed
          // with the cart layout id, ends here. The message includes the tag it received so the
          // mismatch is visible.
          throw new IllegalArgumentException("The tag for activity_business_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORY: {
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEBANNER: {
          if ("layout/activity_change_banner_0".equals(tag)) {
            return new ActivityChangeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGESLUG: {
          if ("layout/activity_change_slug_0".equals(tag)) {
            return new ActivityChangeSlugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_slug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGESOCIALMEDIALINKS: {
          if ("layout/activity_change_social_media_links_0".equals(tag)) {
            return new ActivityChangeSocialMediaLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_social_media_links is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERY: {
          if ("layout/activity_delivery_0".equals(tag)) {
            return new ActivityDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALPAYMENT: {
          if ("layout/activity_digital_payment_0".equals(tag)) {
            return new ActivityDigitalPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALPAYMENTLINKCREATION: {
          if ("layout/activity_digital_payment_link_creation_0".equals(tag)) {
            return new ActivityDigitalPaymentLinkCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_payment_link_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDUEADD: {
          if ("layout/activity_due_add_0".equals(tag)) {
            return new ActivityDueAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_due_add is invalid. Received: " + tag);
        }
        // Like every case, this one compares the tag with the exact layout name as spelled in the
        // resource, so the tag string and the R.layout field name must keep the same spelling.
        case  LAYOUT_ACTIVITYEMI: {
          if ("layout/activity_e_m_i_0".equals(tag)) {
            return new ActivityEMIBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e_m_i is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMICREATE: {
          if ("layout/activity_emicreate_0".equals(tag)) {
            return new ActivityEmicreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_emicreate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKET: {
          if ("layout/activity_market_0".equals(tag)) {
            return new ActivityMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETING: {
          if ("layout/activity_marketing_0".equals(tag)) {
            return new ActivityMarketingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_marketing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGING: {
          if ("layout/activity_messaging_0".equals(tag)) {
            return new ActivityMessagingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messaging is invalid. Received: " + tag);
        }
        // The layout name keeps its single-letter segments separated by underscores in both the
        // expected tag and the error message, matching R.layout.activity_n_i_d_verification.
        case  LAYOUT_ACTIVITYNIDVERIFICATION: {
          if ("layout/activity_n_i_d_verification_0".equals(tag)) {
            return new ActivityNIDVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_n_i_d_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINEORDER: {
          if ("layout/activity_online_order_0".equals(tag)) {
            return new ActivityOnlineOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINEPRODUCT: {
          if ("layout/activity_online_product_0".equals(tag)) {
            return new ActivityOnlineProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINESHOP: {
          if ("layout/activity_online_shop_0".equals(tag)) {
            return new ActivityOnlineShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEPAYMENT: {
          if ("layout/activity_package_payment_0".equals(tag)) {
            return new ActivityPackagePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSALEREPORT: {
          if ("layout/activity_sale_report_0".equals(tag)) {
            return new ActivitySaleReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sale_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPSETTING: {
          if ("layout/activity_shop_setting_0".equals(tag)) {
            return new ActivityShopSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSACTIVITY: {
          if ("layout/activity_smsactivity_0".equals(tag)) {
            return new ActivitySmsactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smsactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONBREAKDOWN: {
          if ("layout/activity_subscription_breakdown_0".equals(tag)) {
            return new ActivitySubscriptionBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        // Fragment layouts use the same rule as activity layouts: a matching tag yields the
        // binding, and any other tag throws IllegalArgumentException.
        case  LAYOUT_FRAGMENTCASHSELL: {
          if ("layout/fragment_cash_sell_0".equals(tag)) {
            return new FragmentCashSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cash_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERWISESELLREPORT: {
          if ("layout/fragment_customer_wise_sell_report_0".equals(tag)) {
            return new FragmentCustomerWiseSellReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_wise_sell_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDADVANCED: {
          if ("layout/fragment_dashboard_advanced_0".equals(tag)) {
            return new FragmentDashboardAdvancedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_advanced is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDFREE: {
          if ("layout/fragment_dashboard_free_0".equals(tag)) {
            return new FragmentDashboardFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDSTANDARD: {
          if ("layout/fragment_dashboard_standard_0".equals(tag)) {
            return new FragmentDashboardStandardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_standard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMICREATE: {
          if ("layout/fragment_emi_create_0".equals(tag)) {
            return new FragmentEmiCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emi_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMIMONTHSELECTION: {
          if ("layout/fragment_emi_month_selection_0".equals(tag)) {
            return new FragmentEmiMonthSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emi_month_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMISUMMARY: {
          if ("layout/fragment_emi_summary_0".equals(tag)) {
            return new FragmentEmiSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emi_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYEEWISESELLREPORT: {
          if ("layout/fragment_employee_wise_sell_report_0".equals(tag)) {
            return new FragmentEmployeeWiseSellReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employee_wise_sell_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEDETAILS: {
          if ("layout/fragment_message_details_0".equals(tag)) {
            return new FragmentMessageDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLIST: {
          if ("layout/fragment_order_list_0".equals(tag)) {
            return new FragmentOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSELL: {
          if ("layout/fragment_product_sell_0".equals(tag)) {
            return new FragmentProductSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTSELLCART: {
          if ("layout/fragment_product_sell_cart_0".equals(tag)) {
            return new FragmentProductSellCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_sell_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTWISESELLREPORT: {
          if ("layout/fragment_product_wise_sell_report_0".equals(tag)) {
            return new FragmentProductWiseSellReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_wise_sell_report is invalid. Received: " + tag);
        }
        // A row layout for a list is bound the same way as a screen, so each row view must carry
        // its own "layout/message_list_item_0" tag.
        case  LAYOUT_MESSAGELISTITEM: {
          if ("layout/message_list_item_0".equals(tag)) {
            return new MessageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLINEORDERLISTITEM: {
          if ("layout/online_order_list_item_0".equals(tag)) {
            return new OnlineOrderListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for online_order_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PDFRECEIPTLAYOUT: {
          if ("layout/pdf_receipt_layout_0".equals(tag)) {
            return new PdfReceiptLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pdf_receipt_layout is invalid. Received: " + tag);
        }
        // Last case in the switch; a new layout needs a constant, a put into each of the two
        // tables, and a case here.
        case  LAYOUT_QUICKSELLCONFIRMDIALOG: {
          if ("layout/quick_sell_confirm_dialog_0".equals(tag)) {
            return new QuickSellConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_sell_confirm_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. A null result tells the caller this
    // mapper does not handle the layout, so a dependency mapper from collectDependencies can be
    // tried.
    return null;
  }

  /**
   * Variant for layouts that inflate into several root views, selected by the same layout id
   * lookup. The tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so an unknown id again gives 0 and a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so when the first view has a tag the method still reaches the
      // null return below for every layout in the table.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a tag string, returns the resource id of its
   * layout, or 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns before the holder class is touched, because a null key would only fail the
    // lookup anyway and 0 already means unknown.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup triggers its static block, so the map is filled on the
    // first call rather than when this class loads. A miss gives null, which is mapped to 0 below
    // instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. Only id 0 is registered, so for example 0 gives
   * "_all" and any other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the libraries whose layouts this module may also bind. A fresh list and
   * fresh mapper instances are built on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the base adapters library that comes with Android data binding.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from a library dependency, named by its fully qualified class so no import is needed
    // for it.
    result.add(new com.rommansabbir.networkx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the Java language initializes a nested static class only when it is first used,
   * so this table is built on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all"; no other ids are registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, initialized on first use by getLayoutId, separate from the
   * SparseIntArray that getDataBinder reads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 46 up to a table of 64 slots with a resize threshold of 64 ×
     * 0.75 = 48, so the 46 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key must be exactly the tag that the matching switch case in getDataBinder accepts,
      // so that getLayoutId(tag) and getDataBinder agree on which layout a view belongs to.
      sKeys.put("layout/activity_business_overview_0", R.layout.activity_business_overview);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_category_0", R.layout.activity_category);
      sKeys.put("layout/activity_change_banner_0", R.layout.activity_change_banner);
      sKeys.put("layout/activity_change_slug_0", R.layout.activity_change_slug);
      sKeys.put("layout/activity_change_social_media_links_0", R.layout.activity_change_social_media_links);
      sKeys.put("layout/activity_delivery_0", R.layout.activity_delivery);
      sKeys.put("layout/activity_digital_payment_0", R.layout.activity_digital_payment);
      sKeys.put("layout/activity_digital_payment_link_creation_0", R.layout.activity_digital_payment_link_creation);
      sKeys.put("layout/activity_due_add_0", R.layout.activity_due_add);
      sKeys.put("layout/activity_e_m_i_0", R.layout.activity_e_m_i);
      sKeys.put("layout/activity_emicreate_0", R.layout.activity_emicreate);
      sKeys.put("layout/activity_market_0", R.layout.activity_market);
      sKeys.put("layout/activity_marketing_0", R.layout.activity_marketing);
      sKeys.put("layout/activity_messaging_0", R.layout.activity_messaging);
      sKeys.put("layout/activity_n_i_d_verification_0", R.layout.activity_n_i_d_verification);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_online_order_0", R.layout.activity_online_order);
      sKeys.put("layout/activity_online_product_0", R.layout.activity_online_product);
      sKeys.put("layout/activity_online_shop_0", R.layout.activity_online_shop);
      sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      sKeys.put("layout/activity_package_payment_0", R.layout.activity_package_payment);
      sKeys.put("layout/activity_sale_report_0", R.layout.activity_sale_report);
      sKeys.put("layout/activity_shop_setting_0", R.layout.activity_shop_setting);
      sKeys.put("layout/activity_smsactivity_0", R.layout.activity_smsactivity);
      sKeys.put("layout/activity_subscription_breakdown_0", R.layout.activity_subscription_breakdown);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_cash_sell_0", R.layout.fragment_cash_sell);
      sKeys.put("layout/fragment_customer_wise_sell_report_0", R.layout.fragment_customer_wise_sell_report);
      sKeys.put("layout/fragment_dashboard_advanced_0", R.layout.fragment_dashboard_advanced);
      sKeys.put("layout/fragment_dashboard_free_0", R.layout.fragment_dashboard_free);
      sKeys.put("layout/fragment_dashboard_standard_0", R.layout.fragment_dashboard_standard);
      sKeys.put("layout/fragment_emi_create_0", R.layout.fragment_emi_create);
      sKeys.put("layout/fragment_emi_month_selection_0", R.layout.fragment_emi_month_selection);
      sKeys.put("layout/fragment_emi_summary_0", R.layout.fragment_emi_summary);
      sKeys.put("layout/fragment_employee_wise_sell_report_0", R.layout.fragment_employee_wise_sell_report);
      sKeys.put("layout/fragment_message_details_0", R.layout.fragment_message_details);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
      sKeys.put("layout/fragment_product_sell_0", R.layout.fragment_product_sell);
      sKeys.put("layout/fragment_product_sell_cart_0", R.layout.fragment_product_sell_cart);
      sKeys.put("layout/fragment_product_wise_sell_report_0", R.layout.fragment_product_wise_sell_report);
      sKeys.put("layout/message_list_item_0", R.layout.message_list_item);
      sKeys.put("layout/online_order_list_item_0", R.layout.online_order_list_item);
      sKeys.put("layout/pdf_receipt_layout_0", R.layout.pdf_receipt_layout);
      // Last of the 46 entries; the count here, the capacity above and the number of switch cases
      // all have to stay equal when a layout is added or removed.
      sKeys.put("layout/quick_sell_confirm_dialog_0", R.layout.quick_sell_confirm_dialog);
    }
  }
}
