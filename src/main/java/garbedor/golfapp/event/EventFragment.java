/*
 * Shows a list of events. Once the view exists, the fragment asks its presenter for events, and
 * the presenter later calls populateEvents with the result, which installs an adapter. Each row
 * shows the event's date, category image, title and description. Each row also has two buttons
 * whose tag holds the row position, so one shared click listener can find the event to add to the
 * calendar or to share.
 */
package garbedor.golfapp.event;

import garbedor.golfapp.R;
import garbedor.golfapp.Utils;
import garbedor.golfapp.api.beans.Event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventFragment extends Fragment {

    @BindView(R.id.event_list)
    ListView mEventListView;

    private EventPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.event_fragment, container, false);
        // The presenter is created here, before onViewCreated runs, so mPresenter is set by the
        // time retrieveEvents is called there.
        mPresenter = new EventPresenter(this);
        // Binding happens after inflation, so mEventListView is filled in before populateEvents
        // can use it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetching starts only once the view exists, because the result is delivered into
        // mEventListView.
        mPresenter.retrieveEvents();
    }

    /*
    Show events in the listview
     */
    public void populateEvents(List<Event> eventList) {
        // Each call replaces any previous adapter, and the adapter keeps the given list by
        // reference.
        mEventListView.setAdapter(new EventAdapter(eventList));
    }

    /*
    Adapter for filling the listview
     */
    public static class EventAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Shared by every adapter instance: two-digit day, abbreviated month name and four-digit
         * year, in the default locale.
         */
        private static SimpleDateFormat sDateFormat = new SimpleDateFormat("dd MMM yyyy");

        private List<Event> mEventList;

        public EventAdapter(List<Event> eventList) {
            mEventList = eventList;
        }

        @Override
        public int getCount() {
            return mEventList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup view;
            // Reuses a recycled row when the list offers one; otherwise inflates a new row.
            if (convertView == null)
                view = (ViewGroup) (LayoutInflater.from(parent.getContext())).inflate(R.layout.event_list_elem, parent, false);
            else
                view = (ViewGroup) convertView;

            Event event = mEventList.get(position);
            ((TextView) view.findViewById(R.id.date_textView)).setText(formatDate(event.realmGet$date()));

            ImageView iconView = (ImageView) view.findViewById(R.id.event_icon);
            //Ensure nothing from previous recycling
            Picasso.with(parent.getContext()).cancelRequest(iconView);
            // Scales the image to the view's bounds, crops the overflow and shows nothing while
            // loading.
            Picasso.with(parent.getContext()).load(event.realmGet$categoryImageURL()).fit().centerCrop().noPlaceholder().into(iconView);

            ((TextView) view.findViewById(R.id.title_textView)).setText(event.realmGet$title());
            ((TextView) view.findViewById(R.id.description_textView)).setText(event.realmGet$description());

            view.findViewById(R.id.add_calendar_button).setOnClickListener(this);
            view.findViewById(R.id.share_button).setOnClickListener(this);

            // Tags are reset on every bind because a recycled row may have shown another position;
            // onClick reads them back to find the event.
            view.findViewById(R.id.add_calendar_button).setTag(position);
            view.findViewById(R.id.share_button).setTag(position);

            return view;
        }

        // Format dates to DD MMM YYYY
        private String formatDate(Date date) {
            return sDateFormat.format(date);
        }

        @Override
        public void onClick(View v) {
            // The Integer tag set in getView is unboxed here to index into mEventList.
            int position = (int) v.getTag();
            Event event = mEventList.get(position);
            if (v.getId() == R.id.add_calendar_button) {
                // The event date is passed as epoch milliseconds.
                Utils.addEventToCalendar(v.getContext(), event.realmGet$title(), event.realmGet$date().getTime());
            } else if (v.getId() == R.id.share_button) {
                // Shared text uses a numeric day/month/year form, unlike the list's display
                // format. For example, description "Open day" becomes "Open day - " followed by
                // that date.
                String eventDate = new SimpleDateFormat("dd/MM/yyyy").format(event.realmGet$date());
                String content = event.realmGet$description() + " - " + eventDate;
                Utils.shareMessage(v.getContext(), event.realmGet$title(), content);
            }
        }
    }
}
