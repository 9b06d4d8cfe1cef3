/*
 * Maps one forum post for both Gson and Moshi. Each field the server sends carries a
 * @SerializedName and a @Json with the same key, so either library fills the same fields. Beside
 * them sit unannotated fields for values the screens derive, and each has a raw counterpart that
 * the class does not keep in step with it. toString writes the whole object with Gson, including
 * the derived fields and the hide flag, so a Gson parse of that string restores all of them.
 */
package in.quaralix.prep.data.dto.discuss;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

/**
 * One forum post as the server lists it (its JSON names below, for Gson and Moshi); category,
 * counts, first comment, type, ratings, poll options and poll result are filled in by the screens
 * from those fields.
 */
public class Post {

    /**
     * Keep both key strings equal, because a key changed in only one annotation leaves that field
     * null whenever the other library parses the same JSON.
     */
    @SerializedName("isquiz") @Json(name = "isquiz")
    private Integer quiz;
    @SerializedName("userid") @Json(name = "userid")
    private String userid;
    @SerializedName("postid") @Json(name = "postid")
    private String postId;
    @SerializedName("username") @Json(name = "username")
    private String username;
    /**
     * The flags and counts are boxed Integers, so a key absent from the JSON leaves null rather
     * than 0, and unboxing such a field without a null check throws.
     */
    @SerializedName("liked") @Json(name = "liked")
    private Integer liked;
    @SerializedName("voteresult") @Json(name = "voteresult")
    private String voteResult;
    @SerializedName("voteresultpre") @Json(name = "voteresultpre")
    private String voteResultPre;
    @SerializedName("qattempts") @Json(name = "qattempts")
    private Integer qAttempts;
    @SerializedName("lastcmtid") @Json(name = "lastcmtid")
    private Integer lastCommentId;
    @SerializedName("posthtml") @Json(name = "posthtml")
    private String postHtml;
    @SerializedName("bookmarked") @Json(name = "bookmarked")
    private Integer bookmarked;
    @SerializedName("createdhr") @Json(name = "createdhr")
    private String createdHour;
    /**
     * Starts as an empty list, so a post parsed without a comments key returns an empty list
     * rather than null; a JSON null still overwrites it.
     */
    @SerializedName("comments") @Json(name = "comments")
    private List<Object> comments = new ArrayList<>();
    @SerializedName("voted") @Json(name = "voted")
    private Integer voted;
    @SerializedName("pollid") @Json(name = "pollid")
    private Integer pollId;
    @SerializedName("scid") @Json(name = "scid")
    private Integer subCategoryId;
    @SerializedName("status") @Json(name = "status")
    private Integer status;
    @SerializedName("reported") @Json(name = "reported")
    private Integer reported;
    @SerializedName("ratable") @Json(name = "ratable")
    private Integer ratable;
    @SerializedName("deletable") @Json(name = "deletable")
    private Integer deletable;
    @SerializedName("created") @Json(name = "created")
    private String created;
    @SerializedName("numlikes") @Json(name = "numlikes")
    private Integer numLikes;
    /**
     * The server's raw options string; setPollOptions does not refresh pollOptsArray.
     */
    @SerializedName("pollopts") @Json(name = "pollopts")
    private String pollOptions;
    @SerializedName("pinnable") @Json(name = "pinnable")
    private Integer pinnable;
    @SerializedName("numcomments") @Json(name = "numcomments")
    private Integer numComments;
    @SerializedName("ratings") @Json(name = "ratings")
    private String ratings;
    @SerializedName("scidname") @Json(name = "scidname")
    private String scIdName;
    @SerializedName("unfollowable") @Json(name = "unfollowable")
    private Integer unfollowable;
    @SerializedName("badge") @Json(name = "badge")
    private Badge badge;
    /**
     * A Boolean, unlike the Integer flags; a missing key leaves null here, which getIsUnfollowed
     * reads as false.
     */
    @SerializedName("isunfollowed") @Json(name = "isunfollowed")
    private Boolean isUnfollowed;
    /**
     * With no annotation, both libraries key these fields by their Java names, such as category
     * and noOfComments, so renaming one changes its key in the JSON that toString writes.
     */
    private String category;
    /**
     * noOfComments and noOfLikes are separate from numComments and numLikes, and no setter touches
     * the other field of its pair.
     */
    private Integer noOfComments;
    private Integer noOfLikes;
    /**
     * A single comment kept apart from the comments list; setComment does not add it there.
     */
    private CommonComment comment;
    private Integer postType;
    /**
     * Array forms of ratings and pollOptions; setting either array leaves the raw string
     * unchanged.
     */
    private String[] userRatings;
    private String[] pollOptsArray;
    /**
     * Set apart from voteResult and voteResultPre, which stay as the server's strings.
     */
    private PollResult pollResult;

    /**
     * Returns the raw isquiz value, which is null when the key was absent.
     */
    public Integer isQuiz() { return quiz; }
    public void setQuiz(Integer quiz) { this.quiz = quiz; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getPostId() { return postId; }
    public void setPostId(String postId) { this.postId = postId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public Integer getLiked() { return liked; }
    public void setLiked(Integer liked) { this.liked = liked; }
    public String getVoteResult() { return voteResult; }
    public void setVoteResult(String voteResult) { this.voteResult = voteResult; }
    public String getVoteResultPre() { return voteResultPre; }
    public void setVoteResultPre(String voteResultPre) { this.voteResultPre = voteResultPre; }
    public Integer getQAttempts() { return qAttempts; }
    public void setQAttempts(Integer qAttempts) { this.qAttempts = qAttempts; }
    public Integer getLastCommentId() { return lastCommentId; }
    public void setLastCommentId(Integer lastCommentId) { this.lastCommentId = lastCommentId; }
    public String getPostHtml() { return postHtml; }
    public void setPostHtml(String postHtml) { this.postHtml = postHtml; }
    public Integer getBookmarked() { return bookmarked; }
    public void setBookmarked(Integer bookmarked) { this.bookmarked = bookmarked; }
    public String getCreatedHour() { return createdHour; }
    public void setCreatedHour(String createdHour) { this.createdHour = createdHour; }
    public List<Object> getComments() { return comments; }
    /**
     * Replaces the list object itself, so getAllComments then returns the new list as well.
     */
    public void setComments(List<Object> comments) { this.comments = comments; }
    public Integer getVoted() { return voted; }
    public void setVoted(Integer voted) { this.voted = voted; }
    public Integer getPollId() { return pollId; }
    public void setPollId(Integer pollId) { this.pollId = pollId; }
    public Integer getSubCategoryId() { return subCategoryId; }
    public void setSubCategoryId(Integer subCategoryId) { this.subCategoryId = subCategoryId; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public Integer getReported() { return reported; }
    public void setReported(Integer reported) { this.reported = reported; }
    public Integer getRatable() { return ratable; }
    public void setRatable(Integer ratable) { this.ratable = ratable; }
    public Integer getDeletable() { return deletable; }
    public void setDeletable(Integer deletable) { this.deletable = deletable; }
    public String getCreated() { return created; }
    public void setCreated(String created) { this.created = created; }
    public Integer getNumLikes() { return numLikes; }
    public void setNumLikes(Integer numLikes) { this.numLikes = numLikes; }
    public String getPollOptions() { return pollOptions; }
    public void setPollOptions(String pollOptions) { this.pollOptions = pollOptions; }
    public Integer getPinnable() { return pinnable; }
    public void setPinnable(Integer pinnable) { this.pinnable = pinnable; }
    public Integer getNumComments() { return numComments; }
    public void setNumComments(Integer numComments) { this.numComments = numComments; }
    public String getRatings() { return ratings; }
    public void setRatings(String ratings) { this.ratings = ratings; }
    public String getScIdName() { return scIdName; }
    public void setScIdName(String scIdName) { this.scIdName = scIdName; }
    public Integer getUnfollowable() { return unfollowable; }
    public void setUnfollowable(Integer unfollowable) { this.unfollowable = unfollowable; }
    public Badge getBadge() { return badge; }
    public void setBadge(Badge badge) { this.badge = badge; }
    /**
     * Reads null as false, so a post whose JSON omits isunfollowed gives false and the result is
     * never null; getUnfollowed and both setters use this same field.
     */
    public Boolean getIsUnfollowed() { return isUnfollowed != null && isUnfollowed; }
    public Boolean getUnfollowed() { return getIsUnfollowed(); }
    public void setUnfollowed(Boolean unfollowed) { this.isUnfollowed = unfollowed; }
    public void setIsUnfollowed(Boolean isUnfollowed) { this.isUnfollowed = isUnfollowed; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public Integer getNoOfComments() { return noOfComments; }
    public void setNoOfComments(Integer noOfComments) { this.noOfComments = noOfComments; }
    public Integer getNoOfLikes() { return noOfLikes; }
    public void setNoOfLikes(Integer noOfLikes) { this.noOfLikes = noOfLikes; }
    public CommonComment getComment() { return comment; }
    public void setComment(CommonComment comment) { this.comment = comment; }
    public Integer getPostType() { return postType; }
    public void setPostType(Integer postType) { this.postType = postType; }
    public String[] getUserRatings() { return userRatings; }
    public void setUserRatings(String[] userRatings) { this.userRatings = userRatings; }
    public String[] getPollOptsArray() { return pollOptsArray; }
    public void setPollOptsArray(String[] pollOptsArray) { this.pollOptsArray = pollOptsArray; }
    public PollResult getPollResult() { return pollResult; }
    public void setPollResult(PollResult pollResult) { this.pollResult = pollResult; }

    /**
     * Returns the same list object as getComments rather than a copy, so an item added through one
     * shows in the other and in toString.
     */
    public List<Object> getAllComments() { return comments; }

    /** Hidden by the member: the feed shows it as a card that can unhide it. */
    private boolean hide;

    /**
     * isHide and getHide read one field, which is false until set and, having no annotation,
     * appears under the key hide in toString output.
     */
    public boolean isHide() { return hide; }
    public boolean getHide() { return hide; }
    public void setHide(boolean hide) { this.hide = hide; }

    /** The post as JSON: the editor hands the created post back in this form, and the feed reads it with Gson. */
    @Override
    public String toString() { return new com.google.gson.Gson().toJson(this); }
}
