/*
 * Binds a list of PremiumFeature rows into a RecyclerView, one PremiumItemBinding per row. The
 * adapter keeps the caller's list itself rather than a copy, so later changes to it appear only
 * after the caller notifies the adapter. Each bind reads the feature at its position and fills
 * either the two plan icons or the two plan texts.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PremiumItemBinding;

import rennenex.hearingspy.hearingsoundamplifier.R;

import java.util.ArrayList;

/**
 * Lists the features of the free and premium plans side by side, one row each.
 */
public final class PremiumDataAdapter extends RecyclerView.Adapter<PremiumDataAdapter.ViewHolder> {
    private final Context context;
    /**
     * The adapter only reads this list and never modifies it; its size is the row count.
     */
    private final ArrayList<PremiumFeature> list;

    /**
     * Holds the row's binding so onBindViewHolder reaches the row's views without looking them up
     * again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final PremiumItemBinding binding;

        public ViewHolder(PremiumItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public PremiumDataAdapter(Context context, ArrayList<PremiumFeature> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so the row gets its layout params, but does not attach the row,
        // because RecyclerView adds it itself.
        return new ViewHolder(PremiumItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * A yes/no feature shows an icon per plan and hides the texts; any other feature shows each
     * plan's value as text and hides the icons.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PremiumFeature feature = list.get(position);
        PremiumItemBinding binding = holder.binding;
        binding.title.setText(feature.getTitle());
        if (feature.isYesNo()) {
            binding.basicIcon.setImageResource(feature.getInFree() ? R.drawable.ic_feature_yes : R.drawable.ic_feature_no);
            binding.premiumIcon.setImageResource(feature.getInPremium() ? R.drawable.ic_feature_yes : R.drawable.ic_feature_no);
            // Both branches set all four visibilities because a recycled row may arrive with the
            // other branch's views still shown.
            binding.basicIcon.setVisibility(View.VISIBLE);
            binding.premiumIcon.setVisibility(View.VISIBLE);
            binding.basicText.setVisibility(View.GONE);
            binding.premiumText.setVisibility(View.GONE);
        } else {
            binding.basicText.setText(feature.getFreeValue());
            binding.premiumText.setText(feature.getPremiumValue());
            binding.basicText.setVisibility(View.VISIBLE);
            binding.premiumText.setVisibility(View.VISIBLE);
            binding.basicIcon.setVisibility(View.GONE);
            binding.premiumIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
