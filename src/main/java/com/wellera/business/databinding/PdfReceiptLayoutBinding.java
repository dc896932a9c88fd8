/*
 * Declares the binding type for the receipt layout named for PDF output. It exposes two
 * LinearLayouts and nineteen TextViews as public final fields, covering shop details, customer
 * details, time, totals, discount, VAT, payment method and link, amount received, change, and due
 * amount with its headings. The static inflate overloads inflate R.layout.pdf_receipt_layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view of that
 * layout. Each casts to this type, and the overloads without a component first fetch
 * DataBindingUtil.getDefaultComponent().
 */
package com.wellera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellera.business.R;

/**
 * Abstract: an implementation finds the twenty-one views and passes them to the protected
 * constructor.
 */
public abstract class PdfReceiptLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView receiptAmountReceived;
    @NonNull
    public final TextView receiptChangeAmount;
    @NonNull
    public final TextView receiptCustomerAddress;
    @NonNull
    public final TextView receiptCustomerMobile;
    @NonNull
    public final TextView receiptCustomerName;
    @NonNull
    public final TextView receiptDiscount;
    @NonNull
    public final TextView receiptDueLeft;
    /**
     * Separate heading views exist for the due amount, the payable total and the payment link, so
     * a heading and its value can be set or hidden independently.
     */
    @NonNull
    public final TextView receiptDueLeftHeading;
    /**
     * One of the two LinearLayouts; the receipt implementation passes the layout's root view here.
     */
    @NonNull
    public final LinearLayout receiptLayout;
    @NonNull
    public final TextView receiptPaymentLink;
    @NonNull
    public final TextView receiptPaymentLinkHeading;
    @NonNull
    public final TextView receiptPaymentMethod;
    /**
     * The other LinearLayout, a container inside the receipt distinct from receiptLayout, into
     * which callers can add views.
     */
    @NonNull
    public final LinearLayout receiptProductLayout;
    @NonNull
    public final TextView receiptShopAddress;
    @NonNull
    public final TextView receiptShopName;
    @NonNull
    public final TextView receiptTime;
    @NonNull
    public final TextView receiptTotal;
    @NonNull
    public final TextView receiptTotalPayable;
    @NonNull
    public final TextView receiptTotalPayableAmount;
    @NonNull
    public final TextView receiptTotalVat;
    /**
     * The only field not named after the receipt, and it is exposed like the others.
     */
    @NonNull
    public final TextView textView4;

    /**
     * Parameters are sorted by field name, not by position in the layout. An implementation must
     * pass views in exactly this order, because all but two are TextViews and a swap would compile
     * while binding the wrong view.
     */
    protected PdfReceiptLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView receiptAmountReceived
        , TextView receiptChangeAmount
        , TextView receiptCustomerAddress
        , TextView receiptCustomerMobile
        , TextView receiptCustomerName
        , TextView receiptDiscount
        , TextView receiptDueLeft
        , TextView receiptDueLeftHeading
        , LinearLayout receiptLayout
        , TextView receiptPaymentLink
        , TextView receiptPaymentLinkHeading
        , TextView receiptPaymentMethod
        , LinearLayout receiptProductLayout
        , TextView receiptShopAddress
        , TextView receiptShopName
        , TextView receiptTime
        , TextView receiptTotal
        , TextView receiptTotalPayable
        , TextView receiptTotalPayableAmount
        , TextView receiptTotalVat
        , TextView textView4
        ) {
        // The base class records the root and the local field count before the fields are
        // assigned, and the fields are stored without null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.receiptAmountReceived = receiptAmountReceived;
        this.receiptChangeAmount = receiptChangeAmount;
        this.receiptCustomerAddress = receiptCustomerAddress;
        this.receiptCustomerMobile = receiptCustomerMobile;
        this.receiptCustomerName = receiptCustomerName;
        this.receiptDiscount = receiptDiscount;
        this.receiptDueLeft = receiptDueLeft;
        this.receiptDueLeftHeading = receiptDueLeftHeading;
        this.receiptLayout = receiptLayout;
        this.receiptPaymentLink = receiptPaymentLink;
        this.receiptPaymentLinkHeading = receiptPaymentLinkHeading;
        this.receiptPaymentMethod = receiptPaymentMethod;
        this.receiptProductLayout = receiptProductLayout;
        this.receiptShopAddress = receiptShopAddress;
        this.receiptShopName = receiptShopName;
        this.receiptTime = receiptTime;
        this.receiptTotal = receiptTotal;
        this.receiptTotalPayable = receiptTotalPayable;
        this.receiptTotalPayableAmount = receiptTotalPayableAmount;
        this.receiptTotalVat = receiptTotalVat;
        this.textView4 = textView4;
    }

    @NonNull
    public static PdfReceiptLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PdfReceiptLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding registered for pdf_receipt_layout, which is cast to
        // this abstract type.
        return (PdfReceiptLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pdf_receipt_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PdfReceiptLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PdfReceiptLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (PdfReceiptLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pdf_receipt_layout, null, false, component);
    }
    /**
     * Binds a view already inflated from pdf_receipt_layout, using the default component.
     */
    public static PdfReceiptLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PdfReceiptLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base bind pick the binding class for this layout before
        // the result is cast.
        return (PdfReceiptLayoutBinding)bind(component, view, R.layout.pdf_receipt_layout);
    }
}
