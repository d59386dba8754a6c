/*
 * Shows two lists of NewManufacturerModel items, a chosen list and a not list, each bound to its
 * own RecyclerView adapter, and switches between an empty layout and a list layout by the int
 * status. firstInitViews binds the views, creates both lists and their adapters, renders once, and
 * then takes the host activity as NewInKuMainActivity. setAdapter and the two add methods change
 * status or the lists and then update visibility. A click on the add button goes through
 * AspectListener as a closure that ends in onClick_aroundBody0, which opens a ManufacturerDialog.
 */
package com.pelnemex.manage.org.shopstore.inku.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyb.aspectlibrary.AspectListener;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.fragment.BaseFragment;
import com.pelnemex.manage.org.shopstore.inku.NewInKuMainActivity;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyManufacturerChooseAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyManufacturerNotAdapter;
import com.pelnemex.manage.org.shopstore.inku.adapter.MyNewInKuManufacturerAdapter;
import com.pelnemex.manage.org.shopstore.inku.dialog.ManufacturerDialog;
import com.pelnemex.manage.org.shopstore.inku.model.NewManufacturerModel;
import com.pelnemex.manage.org.shopstore.inku.utils.GoodsUtils;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ManufacturerFragment extends BaseFragment implements View.OnClickListener {
    // AspectJ join point describing onClick, handed to the click aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs once when the class loads, so every onClick call reuses this one static part
        // instead of rebuilding the method signature.
        Factory factory = new Factory("ManufacturerFragment.java", ManufacturerFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.pelnemex.manage.org.shopstore.inku.fragment.ManufacturerFragment", "android.view.View", "v", "",
                        "void"), 99);
    }

    public MyManufacturerNotAdapter myManufacturerNotAdapter;
    MyNewInKuManufacturerAdapter myNewInKuManufacturerAdapter;
    RecyclerView tm_manufacturer_list,tm_manufacturer_list_not_choose;
    LinearLayout tm_empty_layout,tm_manufacturer_layout,tm_has_choose,tm_not_choose;
    ImageView tm_add_button;
    TextView tm_add_text,tm_title;
    /**
     * 0 shows the empty layout and 1 shows the manufacturer layout; no code here sets it back to 0
     * once it is 1.
     */
    public int status = 0;
    /**
     * Chosen items; a non-empty list shows tm_has_choose when status is 1.
     */
    public ArrayList<NewManufacturerModel> chooseNewManufacturerModelArrayList;
    public MyManufacturerChooseAdapter myManufacturerChooseAdapter;
    /**
     * Not-chosen items; a non-empty list shows tm_not_choose when status is 1.
     */
    public ArrayList<NewManufacturerModel> notNewManufacturerModelArrayList;
    EditText tm_search;
    /**
     * Stays null until the end of firstInitViews, so calling setAdapter earlier throws
     * NullPointerException.
     */
    NewInKuMainActivity newInKuMainActivity;
    public ManufacturerFragment() {
        super(R.layout.tm_new_manufacturer_layout);
    }


    @Override
    protected void firstInitViews(View view) {
        tm_manufacturer_list = (RecyclerView) view.findViewById(R.id.tm_manufacturer_list);
        tm_empty_layout = (LinearLayout) view.findViewById(R.id.tm_empty_layout);
        tm_manufacturer_layout = (LinearLayout) view.findViewById(R.id.tm_manufacturer_layout);
        tm_manufacturer_list_not_choose = (RecyclerView) view.findViewById(R.id.tm_manufacturer_list_not_choose);
        tm_add_button = (ImageView) view.findViewById(R.id.tm_add_button);
        tm_has_choose = (LinearLayout) view.findViewById(R.id.tm_has_choose);
        tm_not_choose = (LinearLayout) view.findViewById(R.id.tm_not_choose);
        tm_add_text = (TextView) view.findViewById(R.id.tm_add_text);
        tm_search = (EditText) view.findViewById(R.id.tm_search);
        tm_title = (TextView) view.findViewById(R.id.tm_title);

        tm_manufacturer_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tm_manufacturer_list_not_choose.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // Only the add button is registered, so onClick_aroundBody0 handles just its id.
        tm_add_button.setOnClickListener(this);
        // Both lists must exist before showTheViewByStatus runs, because it reads their sizes.
        chooseNewManufacturerModelArrayList = new ArrayList<NewManufacturerModel>();
        myManufacturerChooseAdapter = new MyManufacturerChooseAdapter(getActivity(),chooseNewManufacturerModelArrayList);
        tm_manufacturer_list.setAdapter(myManufacturerChooseAdapter);

        notNewManufacturerModelArrayList = new ArrayList<NewManufacturerModel>();
        myManufacturerNotAdapter = new MyManufacturerNotAdapter(getActivity(),notNewManufacturerModelArrayList);
        tm_manufacturer_list_not_choose.setAdapter(myManufacturerNotAdapter);
        // status is still 0 here, so the empty layout is shown.
        showTheViewByStatus();

        // Throws ClassCastException if any other activity hosts this fragment.
        newInKuMainActivity = (NewInKuMainActivity)getActivity();

    }

    /**
     * BaseFragment lifecycle hooks that are left empty here.
     */
    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    // Actual click handling, run through the click aspect
    static final void onClick_aroundBody0(ManufacturerFragment fragment, View view, JoinPoint point) {
        // Any view id other than tm_add_button falls through and does nothing.
        switch (view.getId()){
            case R.id.tm_add_button:
                // This method is static, so the dialog takes its context from the passed fragment.
                ManufacturerDialog manufacturerDialog = new ManufacturerDialog(fragment.getActivity());
                manufacturerDialog.show();

                break;
        }

    }

    @Override
    public void onClick(View view) {
        try {
            // A new join point is built on each click, with this as both caller and target and the
            // view as the argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            // The order fragment, view, join point must match the casts in
            // ManufacturerFragmentOnClickClosure.run.
            Object[] states = {this, view, point};
            AspectListener.aspectOf().onClickListener(new ManufacturerFragmentOnClickClosure(states).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, including checked ones that
            // onClick cannot declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the size of the passed list after the GoodsUtils call is read, and the list is never
     * stored. Example: an empty list on the first call leaves status at 0, so the empty layout
     * stays; one item sets status to 1.
     */
    public void setAdapter(ArrayList<NewManufacturerModel> newManufacturerArrayList) {
        GoodsUtils.getTheNewManufacturerModelArrayList(newInKuMainActivity.getGoodsBeanArrayListMore(),newManufacturerArrayList);
        if (newManufacturerArrayList.size()> 0){
            status = 1;
        }
        showTheViewByStatus();
    }

    /**
     * With status 1, each section shows only if its list is non-empty. Example: 2 chosen and 0
     * not-chosen items show tm_has_choose and hide tm_not_choose. Other status values change
     * nothing.
     */
    public void showTheViewByStatus() {
        if (status == 0){
            tm_manufacturer_layout.setVisibility(View.GONE);
            tm_empty_layout.setVisibility(View.VISIBLE);
        }else if (status == 1){
            tm_manufacturer_layout.setVisibility(View.VISIBLE);
            tm_empty_layout.setVisibility(View.GONE);
            if (chooseNewManufacturerModelArrayList.size() > 0){
                tm_has_choose.setVisibility(View.VISIBLE);
            }else{
                tm_has_choose.setVisibility(View.GONE);

            }
            if (notNewManufacturerModelArrayList.size() > 0){
                tm_not_choose.setVisibility(View.VISIBLE);
            }else{
                tm_not_choose.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Duplicates are not checked. This method leaves status and the empty/list layouts unchanged,
     * and it swaps the add text and title for the search box.
     */
    public void addChooseNewManufacturerModelArrayList(NewManufacturerModel newManufacturerModel) {
        chooseNewManufacturerModelArrayList.add(newManufacturerModel);
        myManufacturerChooseAdapter.notifyDataSetChanged();
        tm_has_choose.setVisibility(View.VISIBLE);
        tm_add_text.setVisibility(View.GONE);
        tm_search.setVisibility(View.VISIBLE);
        tm_title.setVisibility(View.GONE);
    }
    /**
     * Setting status to 1 and re-rendering means the first item added here replaces the empty
     * layout with the list layout.
     */
    public void addNotNewManufacturerModelArrayList(NewManufacturerModel newManufacturerModel) {
        notNewManufacturerModelArrayList.add(newManufacturerModel);
        myManufacturerNotAdapter.notifyDataSetChanged();
        tm_not_choose.setVisibility(View.VISIBLE);
        status = 1;
        showTheViewByStatus();
    }

    // Rethrows a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
