/*
 * Tells RecyclerView's DiffUtil how two snapshots of cart items differ, so only changed rows are
 * redrawn. Items are matched by their ids, and a matched pair counts as unchanged when
 * TransactionItem.equals holds between them.
 */
package com.wellera.business.sell.Cart;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.wellera.business.Transaction.model.TransactionItem;

import java.util.ArrayList;

public class CartDiffCallback extends DiffUtil.Callback {

    ArrayList<TransactionItem> newTransactionItem;
    ArrayList<TransactionItem> oldTransactionItem;

    /**
     * Takes the new list first and the old list second; swapping the arguments would reverse the
     * inserts and removals that DiffUtil reports.
     */
    public CartDiffCallback(ArrayList<TransactionItem> newTransactionItem, ArrayList<TransactionItem> oldTransactionItem) {
        this.newTransactionItem = newTransactionItem;
        this.oldTransactionItem = oldTransactionItem;
    }

    @Override
    public int getOldListSize() {
        return oldTransactionItem.size();
    }

    @Override
    public int getNewListSize() {
        return newTransactionItem.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldTransactionItem.get(oldItemPosition).getId().equals(newTransactionItem.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldTransactionItem.get(oldItemPosition).equals(newTransactionItem.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Defers to DiffUtil's default, which returns null, so a changed row gets a full rebind
        // rather than a partial update.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
