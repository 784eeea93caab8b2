/*
 * Handles taps in HistoryActivity's list. It skips any tap that would keep the current selection.
 * Otherwise it stores the tapped item as the selected server, posts a ServerSelectedEvent on
 * EventBus and closes the screen.
 */
package okhttp3.internal.secure.widget;

import app.list.adapter.DataAdapter;
import app.util.ServerSelectedEvent;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.model.ServerItem;

class SelectItemListener implements DataAdapter.OnItemClickListener {

   final HistoryActivity owner;

   SelectItemListener(HistoryActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(int position) {
      try {
         ServerItem selected = (ServerItem)this.owner.adapter.getItem(position);
         ServerItem current = AppHolder.getSelectedServer();
         // Position 0 is the header entry. A tap is ignored in three cases: the header is tapped
         // while the current selection is auto; the same id is tapped while a saved server is
         // current; or the header is tapped while nothing is selected.
         if(current != null) {
            if(current.isAuto() && position == 0) {
               return;
            }

            if(!current.isAuto() && position > 0 && selected.getId() == current.getId()) {
               return;
            }
         } else if(position == 0) {
            return;
         }

         // Choosing the header while a server is selected sets that old item's type to 1, and the
         // header item then becomes the selection.
         if(current != null && position == 0) {
            current.setType(1);
         }

         AppHolder.setSelectedServer(selected);
         org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
         ServerSelectedEvent event = new ServerSelectedEvent();
         bus.post(event);
         this.owner.finish();
      } catch (Exception ignored) {
         ;
      }

   }
}
