/*
 * Opens a detail screen for the marketing entry tapped in a list. It picks the activity by the
 * entry's type and passes the entry's id under the "id" extra. The tapped item is fetched from the
 * list's own adapter.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.welbevia.dontworry.ui.activity.CityService_ChainStoreDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ExhibitionFloorDetailActivity;
import com.welbevia.dontworry.ui.activity.CityService_ScenicDetailsActivity;
import com.welbevia.pg.lib.base.bean.marketing.Marketing;
import com.welbevia.pg.lib.base.bean.marketing.Marketing.MarketingType;

class MarketingItemClickListener implements OnItemClickListener{
  final Home_Tab homeTab;

  MarketingItemClickListener(Home_Tab homeTab) {
    this.homeTab = homeTab;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The cast assumes the bound adapter returns Marketing items, as MarketingListAdapter does.
    Marketing marketing = (Marketing) parent.getAdapter().getItem(position);
    // SHOP and CHAIN_STORE both open the chain store screen, TOUR opens the scenic screen,
    // EXHI_FLOOR opens the exhibition floor screen and EXHIBITION opens the exhibition screen.
    // Types are compared by reference with ==.
    if(marketing.getType() == MarketingType.SHOP){
      Intent intent = new Intent(homeTab.getActivity(), CityService_ChainStoreDetailActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }else if(marketing.getType() == MarketingType.TOUR){
      Intent intent = new Intent(homeTab.getActivity(), CityService_ScenicDetailsActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }else if(marketing.getType() == MarketingType.CHAIN_STORE){
      Intent intent = new Intent(homeTab.getActivity(), CityService_ChainStoreDetailActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }else if(marketing.getType() == MarketingType.EXHI_FLOOR){
      Intent intent = new Intent(homeTab.getActivity(), CityService_ExhibitionFloorDetailActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }else if(marketing.getType() == MarketingType.EXHIBITION){
      Intent intent = new Intent(homeTab.getActivity(), CityService_ExhibitionDetailActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }else{
      // Any type not matched above, including a null type, falls back to the scenic detail screen,
      // the same one TOUR opens.
      Intent intent = new Intent(homeTab.getActivity(), CityService_ScenicDetailsActivity.class);
      intent.putExtra("id", marketing.getId());
      homeTab.startActivity(intent);
    }
    
  }

}
