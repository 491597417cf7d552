/*
 * Lists saved status texts in a RecyclerView, one row per DBStatusModel, drawn from the
 * item_status_db layout in black text. Tapping a row's text opens CustomDialogClass for that
 * model. From there the status can be put back into the CreateStatuses editor or removed from the
 * database. The list passed in is read on every bind and every count.
 */
package com.video.lateststatus.navigationdrawer.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.activity.CreateStatuses;
import com.video.lateststatus.navigationdrawer.customdialog.CustomDialogClass;
import com.video.lateststatus.navigationdrawer.model.DBStatusModel;

import java.util.List;

public class RecnetStatusAdapter extends RecyclerView.Adapter<RecnetStatusAdapter.ViewHolder> {

  private CreateStatuses context;
  private List<DBStatusModel> DBlist;
  private List<String> statusList;

  /**
   * The list reference is stored as given, so its size and order decide the rows. The context must
   * be CreateStatuses because the dialog casts to it.
   */
  public RecnetStatusAdapter(CreateStatuses context, List<DBStatusModel> statusList) {

    this.DBlist = statusList;
    this.context = context;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    //Inflate our layout to the viewholder and return a new viewholder.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_status_db, parent, false);
    return new ViewHolder(v);
  }

  //Bind the row's data with its view for our recyclerview
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
  final DBStatusModel model = DBlist.get(position);
    holder.tv_android.setText(model.getStatus());
    holder.tv_android.setTextColor(context.getResources().getColor(R.color.black));

    holder.tv_android.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CustomDialogClass cdc = new CustomDialogClass(context, DBlist.get(position));
        // Not cancelable, so back presses and outside touches don't close it; only its buttons do,
        // and each one ends in dismiss().
        cdc.setCancelable(false);
        cdc.show();
      }
    });
  }

  @Override
  public int getItemCount() {
    return DBlist.size();
  }

  //our viewholder
  public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_android;
    private ImageView img_android;

    public ViewHolder(View itemView) {
      super(itemView);

      tv_android = itemView.findViewById(R.id.txt_status);
    }
  }
}
