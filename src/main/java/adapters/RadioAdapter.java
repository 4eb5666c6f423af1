/*
 * Binds a list of Radio objects to RecyclerView rows inflated from item_radio. Each row shows the
 * station's name and its logo, which Picasso loads. The adapter keeps a reference to the list it
 * is given: insertData and resetListData change that list in place, and setItems swaps in another
 * one. Each of these calls notifyDataSetChanged, so every row is rebound. Taps on a row and taps
 * on its overflow button go, with the Radio and its position at tap time, to two separately set
 * listeners; a null listener makes the tap do nothing.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;
import com.squareup.picasso.Picasso;

import java.util.List;

import config.ApiConfig;

/**
 * Rows of stations: logo, name and an overflow button. A tap on a row and a tap on its overflow
 * button each go to their own listener.
 */
public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {

    /**
     * Receives the tapped view, the Radio bound to that row and the row's adapter position at the
     * moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Radio obj, int position);
    }

    public Context context;
    /**
     * The caller's list is kept by reference, so insertData and resetListData change the caller's
     * list as well.
     */
    public List<Radio> items;
    public OnItemClickListener onItemClickListener;
    public OnItemClickListener onItemOverflowClickListener;

    public RadioAdapter(Context context, RecyclerView view, List<Radio> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemOverflowClickListener(OnItemClickListener listener) {
        this.onItemOverflowClickListener = listener;
    }

    public void insertData(List<Radio> radios) {
        items.addAll(radios);
        notifyDataSetChanged();
    }

    public void resetListData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the reference is replaced, so later insertData and resetListData act on radios instead
     * of the earlier list.
     */
    public void setItems(List<Radio> radios) {
        items = radios;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public ImageButton more;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.radio_image);
            name = view.findViewById(R.id.radio_name);
            more = view.findViewById(R.id.radio_overflow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The Radio is captured here for the click handlers. The position is read again through
        // getAdapterPosition at click time, because rows can move after binding.
        final Radio radio = items.get(position);
        holder.name.setText(radio.radio_name);
        // Same logo address as the player bar; the launcher icon shows until it loads.
        Picasso.get()
                .load(ApiConfig.baseUrl + "/upload/" + radio.radio_image)
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, radio, holder.getAdapterPosition());
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemOverflowClickListener != null) {
                    onItemOverflowClickListener.onItemClick(view, radio, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows whatever list items points to at that moment, including a list
        // swapped in by setItems.
        return items.size();
    }
}
