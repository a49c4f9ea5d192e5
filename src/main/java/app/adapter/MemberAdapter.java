/*
 * Fills a SectionedAdapter with ItemList sections and DocumentInfo members through its create and
 * bind overrides. Each section gets a member_section header showing its title, and each member
 * gets a member_item row with its name and designation. The methods here only inflate layouts and
 * copy text into the cached views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandBold;
import ge.project.barassociation.utils.QuicksandMedium;

import app.model.DocumentInfo;
import app.model.ItemList;
import app.ui.section.SectionedAdapter;

import java.util.List;

/**
 * A sectioned adapter with a header for each section.
 */
public class MemberAdapter extends SectionedAdapter<ItemList, DocumentInfo, MemberAdapter.SectionHeaderViewHolder, MemberAdapter.MemberViewHolder>{
    public Context context;

    public MemberAdapter(Context context, List<ItemList> sectionList) {
        super(context, sectionList);
        this.context = context;
    }

    @Override
    public SectionHeaderViewHolder onCreateSectionViewHolder(ViewGroup parent) {
        // attachToRoot is false since the RecyclerView attaches the row itself; passing the parent
        // keeps the XML layout params.
        return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_section, parent, false));
    }

    @Override
    public MemberViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_item, parent, false));
    }

    @Override
    public void onBindSectionViewHolder(SectionHeaderViewHolder holder, ItemList section) {
        holder.headerView.setText(section.title);
    }

    @Override
    public void onBindItemViewHolder(MemberViewHolder holder, DocumentInfo member) {
        // A null name or designation clears the text, because TextView.setText treats null as
        // empty.
        holder.nameView.setText(member.name);
        holder.designationView.setText(member.designation);
    }

    /**
     * Looks up the header label once per inflated view, so each bind only sets text.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public QuicksandBold headerView;

         public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.sectionHeader);
        }
    }

    /**
     * Holds the member row's views; nameView is the view with id child.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public QuicksandBold nameView;
        public QuicksandMedium designationView;

         public MemberViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.ivMem);
            nameView = itemView.findViewById(R.id.child);
            designationView = itemView.findViewById(R.id.mDesg);
        }
    }
}
