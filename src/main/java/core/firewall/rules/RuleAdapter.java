/*
 * Binds a list of Rule objects to rows, and turns each box click into a stored preference plus a
 * reload command for the service. listAll is the full list passed in. listSelected is what the
 * rows show and what every position refers to: either listAll itself or a filtered copy built by
 * RuleFilter. A click changes the shared Rule object in place, so the change survives refiltering.
 */
package core.firewall.rules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solredex.netguardfirewall.BlackHoleService;
import com.solredex.netguardfirewall.MainActivity;
import com.solredex.netprotectfirewall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per rule: icon, name and a box per network, ticked when the app is blocked there.
 * Ticking or unticking stores the rule and reloads the service for that network.
 */
public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.ViewHolder> {
    private final List<Rule> listAll;
    /**
     * Starts as the same list object as listAll. RuleFilter replaces this field and never modifies
     * listAll.
     */
    private List<Rule> listSelected;
    private final MainActivity context;

    public RuleAdapter(List<Rule> listRule, MainActivity context) {
        this.listAll = listRule;
        this.listSelected = listRule;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final TextView tvName;
        public final CheckBox cbWifi;
        public final CheckBox cbOther;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            cbWifi = itemView.findViewById(R.id.cbWifi);
            cbOther = itemView.findViewById(R.id.cbOther);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rule, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Rule rule = listSelected.get(position);
        holder.ivIcon.setImageDrawable(rule.icon);
        holder.tvName.setText(rule.name);
        // Ticked means blocked, matching the stored value.
        holder.cbWifi.setChecked(rule.wifi_blocked);
        holder.cbOther.setChecked(rule.other_blocked);

        // Listeners are set again on every bind. They replace those of the rule a recycled holder
        // showed before, so a click always updates the rule now bound.
        holder.cbWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box's state after the click becomes the blocked value. Once stored for this
                // package, it overrides that network's default from then on.
                rule.wifi_blocked = ((CheckBox) view).isChecked();
                store("wifi", rule.packageName, rule.wifi_blocked);
            }
        });
        holder.cbOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rule.other_blocked = ((CheckBox) view).isChecked();
                store("other", rule.packageName, rule.other_blocked);
            }
        });
    }

    /**
     * network names both the prefs file and the Network extra, so it must be "wifi" or "other" to
     * match what Rule and the service read.
     */
    private void store(String network, String packageName, boolean blocked) {
        context.getSharedPreferences(network, Context.MODE_PRIVATE).edit().putBoolean(packageName, blocked).apply();
        // The service rebuilds only if network is the currently active one.
        BlackHoleService.reload(network, context);
    }

    @Override
    public int getItemCount() {
        return listSelected.size();
    }

    /** Keeps the rows whose app name holds the query, ignoring case; no query shows all. */
    public class RuleFilter {
        public void filter(CharSequence query) {
            // A null or empty query restores the full list object itself, not a copy.
            if (query == null || query.length() == 0)
                listSelected = listAll;
            else {
                // Both sides are lowercased with the default locale, so "MA" matches "Mail" and
                // "Maps".
                String lower = query.toString().toLowerCase();
                listSelected = new ArrayList<>();
                for (Rule rule : listAll)
                    if (rule.name.toLowerCase().contains(lower))
                        listSelected.add(rule);
            }
            // Refreshes the whole list, since the set of rows can change in any way.
            notifyDataSetChanged();
        }
    }
}
