package com.beldavan.more;

//制作者のアプリ一覧（新着ページ）
//The maker's app list, its page of new apps
public class More2Activity extends MoreActivity {

	@Override
	protected String pageUrl() {
		return "http://info.example/app_info/more2.php";
	}
}
