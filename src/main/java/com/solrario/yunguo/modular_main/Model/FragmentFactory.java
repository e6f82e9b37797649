/*
 * Turns a bottom-menu item id into its Fragment. The Fragment is built on the first request and
 * cached, so every later request for the same id returns that same instance. The cache map is
 * static, so cached instances stay for as long as the class is loaded.
 */
package com.solrario.yunguo.modular_main.Model;

import androidx.fragment.app.Fragment;

import com.solrario.yunguo.R;
import com.solrario.yunguo.modular_center.View.FragmentMine;
import com.solrario.yunguo.modular_data.View.Fragment.FragmentData;
import com.solrario.yunguo.modular_main.View.Fragment.FragmentHome;
import com.solrario.yunguo.modular_message.FragmentMessage;
import com.solrario.yunguo.modular_order.View.FragmentOrder;

import java.util.HashMap;

/**
 * 底部Fragment列表信息初始化
 */
public class FragmentFactory {

    private static HashMap<Integer,Fragment> fragments=new HashMap<>();//缓存列表，以菜单id为关键字

    public static Fragment getFragment(int key){//关键字
        Fragment fragment=fragments.get(key) ;//从缓存中拿 如果没有
        if (fragment==null){//是空的话先去拿fragment
            // An id that matches no case leaves fragment null, and null is then stored and
            // returned. Because a stored null looks the same as a miss, the switch runs again on
            // the next call with that id.
            switch (key){
                case R.id.home_data:
                    fragment=new FragmentData();
                    break;
                case R.id.home_main:
                    fragment=new FragmentHome();
                    break;
                case R.id.home_mess:
                    fragment=new FragmentMessage();
                    break;
                case R.id.home_mine:
                    fragment=new FragmentMine();
                    break;
                case R.id.home_order:
                    fragment=new FragmentOrder();
                    break;
            }
            fragments.put(key,fragment);//让key去拿到fragment
        }
        return fragment;
    }
}
