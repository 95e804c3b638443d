package com.priridex.genius.ui.activity.community;

import static com.priridex.genius.CommunityTestSupport.await;
import static com.priridex.genius.CommunityTestSupport.server;
import static com.priridex.genius.CommunityTestSupport.signIn;
import static com.priridex.genius.CommunityTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ForumModel;
import com.priridex.genius.entity.ReplyModel;
import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.ui.activity.HomeActivity;
import com.priridex.genius.ui.activity.NewTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The forum: a new topic shows in the community tab's list; a reply shows under its post. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

	@Test
	public void aNewTopicShowsInTheForumList() throws Exception {
		signIn("cipher-forum-1");
		NewTopicActivity post = Robolectric.buildActivity(NewTopicActivity.class).setup().get();
		((EditText) post.findViewById(R.id.et_title)).setText("新帖标题");
		((EditText) post.findViewById(R.id.et_content)).setText("这是一段超过十个字的帖子内容");
		post.findViewById(R.id.tv_send).performClick();
		await(post::isFinishing);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((RadioGroup) home.findViewById(R.id.main_radio_a)).check(R.id.rb_tv_person_main);
		final CommunityForumFragment forum = (CommunityForumFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
		await(() -> !forum.forums.isEmpty());
		ForumModel first = null;
		for (ForumModel f : forum.forums) {
			first = first == null && f.getSort() == 4 ? f : first;
		}
		assertEquals("新帖标题", first.getTitle());
	}

	@Test
	public void anEmptyReplyIsRefusedAndAReplyShowsUnderItsPost() throws Exception {
		signIn("cipher-forum-2");
		String postId = server().store.posts.get(1).get("id").getAsString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("flag", 1).putExtra("subjectId", Integer.parseInt(postId));
		CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		reply.findViewById(R.id.tv_send).performClick();
		assertEquals("请输入内容!", toast());

		((EditText) reply.findViewById(R.id.et_content)).setText("说得好");
		reply.findViewById(R.id.tv_send).performClick();
		await(reply::isFinishing);
		ReplyModel posted = (ReplyModel) shadowOf(reply).getResultIntent().getSerializableExtra("data");
		assertEquals("说得好", posted.getReplyContent());

		Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommunityForumInfoActivity.class).putExtra("id", Integer.parseInt(postId));
		final CommunityForumInfoActivity info = Robolectric.buildActivity(CommunityForumInfoActivity.class, detail).setup().get();
		await(() -> !info.replies.isEmpty());
		assertEquals("说得好", info.replies.get(0).getReplyContent());
	}
}
