/*
 * A title-less dialog offering cancel, edit and delete actions for one saved status row. The
 * context given must be a CreateStatuses activity. Edit and delete cast to it to reach its input
 * field, its clickString flag and createRecentList().
 */
package com.video.lateststatus.navigationdrawer.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.activity.CreateStatuses;
import com.video.lateststatus.navigationdrawer.database.DatabaseHandler;
import com.video.lateststatus.navigationdrawer.model.DBStatusModel;

public class CustomDialogClass extends Dialog implements android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button cancel;
    public TextView edit,delete;
    public DatabaseHandler databaseHandler;
   public DBStatusModel DBmodel;
    private Context context;



    public CustomDialogClass(Context a,DBStatusModel model) {
        super(a);
        this.context=a;
        this.DBmodel=model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        cancel = findViewById(R.id.btn_cancel);
        edit = findViewById(R.id.txt_edit);
        delete= findViewById(R.id.txt_delete);
        cancel.setOnClickListener(this);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            // Edit loads the status text into the activity's input, marks clickString as "edit",
            // then deletes the row by its id.
            case R.id.txt_edit:
                ((CreateStatuses)context).edStatus.setText(DBmodel.getStatus());
                ((CreateStatuses)context).clickString="edit";
                databaseHandler=new DatabaseHandler(context);
                databaseHandler.Delete(DBmodel.getId());
                dismiss();
                break;

            // Deletes the row by id, then asks the activity to rebuild its recent list.
            case R.id.txt_delete:
                databaseHandler=new DatabaseHandler(context);
                databaseHandler.Delete(DBmodel.getId());
               ((CreateStatuses)context).createRecentList();

                break;
            default:
                break;
        }
        // Runs after every case, so each button closes the dialog.
        dismiss();
    }
}
