/*
 * Shows up to three ad tiles and opens the link of the tile that is tapped. newInstance stores the
 * ad tips as JSON under param1, onCreate parses them into ads, and onCreateView fills or hides the
 * tiles from that list. onClick maps each tile to its list index and passes the link to
 * openAdLink, which tries the shopping apps before it falls back to a browser or the in-app web
 * page.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elnotra.util.AppUtils;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.lidroid.xutils.BitmapUtils;
import com.ixtetro.ad.entity.AdTip;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;

import java.util.List;

public class PersonalAdFragment
  extends Fragment
{
  
  @BindView(R.id.img_ad1)
  ImageView img_ad1;
  
  @BindView(R.id.img_ad2)
  ImageView img_ad2;
  
  @BindView(R.id.img_ad3)
  ImageView img_ad3;
  
  @BindView(R.id.layout_ad1)
  LinearLayout layout_ad1;
  
  @BindView(R.id.layout_ad2)
  LinearLayout layout_ad2;
  
  @BindView(R.id.layout_ad3)
  LinearLayout layout_ad3;
  
  
  @BindView(R.id.name_ad1)
  TextView name_ad1;
  
  @BindView(R.id.name_ad2)
  TextView name_ad2;
  
  @BindView(R.id.name_ad3)
  TextView name_ad3;
  
  /** The ad tiles of the ad tips kept (VariableManager.getAdTips, its defaults when none are). */
  public static PersonalAdFragment newInstance() {
    // Keeping the tips as a JSON string in the arguments lets the fragment rebuild ads when the
    // system recreates it.
    PersonalAdFragment fragment = new PersonalAdFragment();
    Bundle args = new Bundle();
    args.putString("param1", JSON.toJSONString(VariableManager.getInstance().getAdTips()));
    fragment.setArguments(args);
    return fragment;
  }
  
  private List<AdTip> ads;
  
  private static boolean tryOpenJdItem(Context context, String link)
  {
    // Only plain-http JD item links are tried in the app; an https item link fails the prefix test
    // and returns false.
    return (link != null)
      && (!"".equals(link))
      && (link.startsWith("http://item.jd.com"))
      && (AppUtils.openJd(context, link));
  }
  
  private static boolean tryOpenTaobao(Context context, String link)
  {
    // Any link containing taobao qualifies; the Taobao app is tried only when the Tmall call
    // returns false.
    return (link != null)
      && (!"".equals(link))
      && (link.contains("taobao"))
      && ((AppUtils.openTmall(context, link)) || (AppUtils.openTaobao(context, link)));
  }
  
  private static void openInBrowser(Context context, String link)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }
  
  public static void openAdLink(Context context, String link)
  {
    if ((!tryOpenTaobao(context, link)) &&
      (!tryOpenJdItem(context, link))) {
      if ((link.contains("jd.com")) || (link.contains("taobao"))) {
        openInBrowser(context, link);
      } else {
        openInWebView(context, link);
      }
    }
  }
  
  private static void openInWebView(Context context, String link)
  {
    Intent intent = new Intent(context, CoolPlayWebBrowserActivity.class);
    // The ad link is appended as-is after jump=, so the browser activity loads the jump page with
    // the link as its query value.
    intent.putExtra("intent_param_url", "https://h5.adjump.example/h5/discoveries/jumpad.html?jump=" + link);
    context.startActivity(intent);
  }
  
  @Override
  public Context getContext()
  {
    return getActivity();
  }
  
  @OnClick({2131297462, 2131297463, 2131297464})
  public void onClick(View view)
  {
    // Tiles 1 to 3 map to ads indices 0 to 2. A tile hidden for a short list is GONE and gets no
    // clicks.
    int i = view.getId();
    if (i == R.id.layout_ad1)
    {
      openAdLink(getActivity(), ads.get(0).getLink());
    }
    else if (i == R.id.layout_ad2)
    {
      openAdLink(getActivity(), ads.get(1).getLink());
    }
    else if (i == R.id.layout_ad3)
    {
      openAdLink(getActivity(), ads.get(2).getLink());
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Without arguments ads stays null, and onCreateView depends on it being set.
      ads = JSON.parseObject(getArguments().getString("param1"), new PersonalAdFragment$1(this));
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View v = inflater.inflate(R.layout.fragment_personal_ad, container, false);
    ButterKnife.bind(this, v);
    
    BitmapUtils bitmap = new BitmapUtils(getContext());
    
    // The third and second tiles are hidden when the list is too short, but the first is always
    // filled, so ads needs at least one entry. For example, two tips hide layout_ad3 and fill
    // tiles 2 and 1.
    if (ads.size() < 3)
    {
      layout_ad3.setVisibility(View.GONE);
    }
    else
    {
      // An img that starts with icon names a drawable, found by name in this package, and
      // getIdentifier gives 0 for an unknown name; any other value goes to BitmapUtils to load
      // into the view.
      if (ads.get(2).getImg().startsWith("icon"))
      {
        int resId = getContext().getResources().getIdentifier(ads.get(2).getImg(), "drawable", getContext().getPackageName());
        img_ad3.setImageResource(resId);
      }
      else
      {
        bitmap.display(img_ad3, ads.get(2).getImg());
      }
      name_ad3.setText(ads.get(2).getName());
    }
    
    if (ads.size() < 2)
    {
      layout_ad2.setVisibility(View.GONE);
    }
    else
    {
      if (ads.get(1).getImg().startsWith("icon"))
      {
        int resId = getContext().getResources().getIdentifier(ads.get(1).getImg(), "drawable", getContext().getPackageName());
        img_ad2.setImageResource(resId);
      }
      else
      {
        bitmap.display(img_ad2, ads.get(1).getImg());
      }
      name_ad2.setText(ads.get(1).getName());
    }
    
    if (ads.get(0).getImg().startsWith("icon"))
    {
      int resId = getContext().getResources().getIdentifier(ads.get(0).getImg(), "drawable", getContext().getPackageName());
      img_ad1.setImageResource(resId);
    }
    else
    {
      bitmap.display(img_ad1, ads.get(0).getImg());
    }
    name_ad1.setText(ads.get(0).getName());
    return v;
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
  }
}
