package com.wellevex.barbiesparkleblastkidser.mte.cmp;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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
        SmartRefreshLayout refresh = findViewById(R.id.list_refresh);
        refresh.i(false);
        TextAdapter adapter = new TextAdapter(R.layout.text_item, new ArrayList<>());
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        messageModel.load(messages -> {
            List<String> rows = new ArrayList<>();
            for (MessageBean message : messages) rows.add(message.getTitle() + "\n" + message.getContent());
            adapter.setList(rows);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageModel.release();
    }
}
