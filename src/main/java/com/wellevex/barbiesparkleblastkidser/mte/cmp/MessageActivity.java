/*
 * Loads the stored messages through MessageModel's callback and shows each as a two-line row,
 * releasing the model when the screen is destroyed.
 */
package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import com.wellevex.barbiesparkleblastkidser.mte.R;
import com.wellevex.barbiesparkleblastkidser.mte.core.base.BaseActivity;
import com.wellevex.barbiesparkleblastkidser.mte.core.bean.MessageBean;
import com.wellevex.barbiesparkleblastkidser.mte.core.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored messages, title and content on one row each.
 */
public class MessageActivity extends BaseActivity {
    private final MessageModel messageModel = new MessageModel();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.title_message));
        TextAdapter adapter = TextAdapter.attach(findViewById(R.id.list_recycler));
        messageModel.load(messages -> {
            List<String> rows = new ArrayList<>();
            // For example, title "Hi" and content "Welcome" make the row "Hi\nWelcome".
            for (MessageBean message : messages) rows.add(message.getTitle() + "\n" + message.getContent());
            adapter.setList(rows);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the load started in initView, ending the model's work tied to this screen.
        messageModel.release();
    }
}
