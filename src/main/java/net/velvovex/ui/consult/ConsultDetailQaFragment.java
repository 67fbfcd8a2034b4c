/*
 * Hosts two question-list pages in a ViewPager, one for answered and one for accepted questions,
 * for the user id passed in its arguments. onCreateView builds both ConsultDetailQaListFragment
 * instances with their ids and arguments, then creates a QaPagerAdapter that serves those same
 * instances. When a page is selected, it is scrolled to the header offset held by the host
 * activity.
 */
package net.velvovex.ui.consult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.velvovex.R;
import net.velvovex.base.BaseFragment;
import net.velvovex.base.InjectView;
import net.velvovex.bean.QuestionBean;
import net.velvovex.listener.CommentListener;

/**
 * 咨询详情页的问答，包含已回答和已采纳两个列表
 */
public class ConsultDetailQaFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private CommentListener listener = null;

    @InjectView(R.id.viewpager_question)
    private ViewPager viewPager = null;

    private List<ConsultDetailQaListFragment> fragments = null;
    private QaPagerAdapter pagerAdapter = null;
    /**
     * Stays -1 when there are no arguments or no user_id key, and is passed on unchanged to both
     * pages.
     */
    private long userId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult_detail_qa, null);
        autoInjectAllView(view);

        initView(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("user_id", -1);
        }

        fragments = new ArrayList<ConsultDetailQaListFragment>();
        ConsultDetailQaListFragment listFragmentAnswerd = new ConsultDetailQaListFragment();
        // Ids 100 and 101 let the two pages be told apart through getFragmentId.
        listFragmentAnswerd.setFragmentId(100);
        Bundle bundle1 = new Bundle();
        bundle1.putLong("user_id", userId);
        bundle1.putSerializable("question_type", QuestionBean.QuestionType.MY_ANSWERED);
        listFragmentAnswerd.setArguments(bundle1);
        fragments.add(listFragmentAnswerd);


        ConsultDetailQaListFragment listFragmentAccepted = new ConsultDetailQaListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("user_id", userId);
        bundle2.putSerializable("question_type", QuestionBean.QuestionType.MY_ACCEPTED);
        listFragmentAccepted.setArguments(bundle2);
        listFragmentAccepted.setFragmentId(101);
        fragments.add(listFragmentAccepted);

        // The fragments list must be filled before this line, because the adapter's constructor
        // walks it to give each page the listener.
        pagerAdapter = new QaPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);

        return view;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);

    }


    /**
     * Serves the prebuilt fragments instead of creating new ones, so position 0 is the answered
     * list and position 1 the accepted list. Its constructor passes the listener held at that
     * moment; a listener assigned afterwards does not reach the pages.
     */
    final class QaPagerAdapter extends FragmentPagerAdapter {

        public QaPagerAdapter(FragmentManager fm) {
            super(fm);
            for (ConsultDetailQaListFragment fragment : fragments) {
                fragment.setListener(listener);
            }
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ConsultDetailAty2.doNothing();
    }

    /**
     * Casts mActivity to ConsultDetailAty2, so the host must be that activity. Moving the newly
     * shown page to the shared offset keeps its spacer row at the same header position as the page
     * just left.
     */
    @Override
    public void onPageSelected(int position) {
        fragments.get(position).scrollToOffset(((ConsultDetailAty2) mActivity).getHeaderOffset());
        ConsultDetailAty2.doNothing();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
